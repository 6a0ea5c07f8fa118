/*
 * Immutable outcome handed to every SDK callback: a success or failure code plus a message, which
 * callers here often leave empty. Factory a builds a success state and b builds a failure state.
 */
package com.weltania.android.bean;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class WeltaNiaState {
    public enum Code { success, failure }

    private final Code code;
    private final String message;

    public static WeltaNiaState a(String message) {
        return new WeltaNiaState(Code.success, message);
    }

    public static WeltaNiaState b(String message) {
        return new WeltaNiaState(Code.failure, message);
    }
}
