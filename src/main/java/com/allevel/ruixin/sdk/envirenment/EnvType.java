/*
 * Names the three environments; toString returns the exact key Config uses to pick a section of
 * the loaded JSON.
 */
package com.allevel.ruixin.sdk.envirenment;

/**
 * environment of SDK
 */

public enum EnvType {
    RX_SIT("RX_SIT"),
    RX_UAT("RX_UAT"),
    RX_PROD("RX_PROD");

    //定义成员变量
    private String envType = "";

    EnvType(String envType) {
        this.envType = envType;
    }

    @Override
    public String toString()
    {
        return envType;
    }

}
