/*
 * Event carrying two login flags, login-only and set-password; the one-argument constructor leaves
 * isSetPassword false, the default for an unassigned boolean field, and setters can change either
 * flag later.
 */
package com.fenvemex.hsbb.beijing.events;

public class OpenLoginEvent {

    private boolean isOnlyLogin;
    private boolean isSetPassword;

    public OpenLoginEvent(boolean isOnlyLogin){
        this.isOnlyLogin = isOnlyLogin;
    }

    public OpenLoginEvent(boolean isOnlyLogin, boolean isSetPassword){
        this.isOnlyLogin = isOnlyLogin;
        this.isSetPassword = isSetPassword;
    }

    public boolean isOnlyLogin() {
        return isOnlyLogin;
    }

    public void setOnlyLogin(boolean onlyLogin) {
        isOnlyLogin = onlyLogin;
    }

    public boolean isSetPassword() {
        return isSetPassword;
    }

    public void setSetPassword(boolean setPassword) {
        isSetPassword = setPassword;
    }
}
