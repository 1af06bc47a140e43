/*
 * Event carrying one UserInfoRT value, set at construction and exposed by getUserInfoRT.
 */
package com.draveto.jiakao.vip.datemodel;

public class UpdateUserInfoEvent {
    public UserInfoRT userInfoRT;

    public UpdateUserInfoEvent(UserInfoRT userInfoRT) {
        this.userInfoRT = userInfoRT;
    }

    public UserInfoRT getUserInfoRT() {
        return userInfoRT;
    }
}
