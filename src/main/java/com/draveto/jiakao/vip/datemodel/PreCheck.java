/*
 * Reply with two integer flags, pass and register, each read as true only when it is exactly 1;
 * any other value, including the default 0, reads as false.
 */
package com.draveto.jiakao.vip.datemodel;

public class PreCheck extends AbstractBaseData {
    
    public int pass;

    public int register;

    public PreCheck() {
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }
    
    public boolean isPass() {
        return pass == 1;
    }

    public int getRegister() {
        return register;
    }

    public void setRegister(int register) {
        this.register = register;
    }
    
    public boolean isRegister() {
        return register == 1;
    }
}
