/*
 * Payment order data, all held as text, with getters, setters, equals and toString generated by
 * Lombok.
 */
package com.weltania.android.bean;

import lombok.Data;

@Data
public class WeltaNiaPay {
    private String productId, productName, productDesc, productPrice, productCount, orderNum,
            roleId, roleName, serverId, serverName;
}
