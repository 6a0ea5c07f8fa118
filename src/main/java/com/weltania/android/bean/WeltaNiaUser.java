/*
 * Platform user produced by a successful login: its open id and token.
 */
package com.weltania.android.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class WeltaNiaUser {
    private String openId, token;
}
