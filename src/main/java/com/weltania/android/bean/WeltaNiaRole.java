/*
 * Role data the game reports, tagged with the event that triggered the report; Lombok adds the
 * accessors.
 */
package com.weltania.android.bean;

import lombok.Data;

@Data
public class WeltaNiaRole {
    public enum Event { create, online, levelUp, offline }

    private String roleId, roleName, roleLevel, vipLevel, serverId, serverName, partyName, balance;
    private Event roleEvent;
}
