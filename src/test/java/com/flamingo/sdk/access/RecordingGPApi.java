/*
 * Subclasses the channel SDK factory so tests can take its place.
 */
package com.flamingo.sdk.access;

// Tests only: keeps what the channel hands the stand-in, and answers paid when told.
public class RecordingGPApi extends GPApiFactory {
    public GPSDKPlayerInfo player;
    public GPSDKGamePayment payment;
    public boolean paid;

    public RecordingGPApi() {
        // Replacing the static api makes getGPApi return this recorder, so the most recently built
        // one serves every caller.
        api = this;
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        super.uploadPlayerInfo(player = info, obsv);
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        this.payment = payment;
        if (paid) {
            // A new GPPayResult has mErrCode 0, unlike the base buy, which sets 1.
            obsv.onPayFinish(new GPPayResult());
        } else {
            super.buy(payment, obsv);
        }
    }
}
