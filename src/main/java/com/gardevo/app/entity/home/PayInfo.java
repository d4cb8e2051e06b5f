/*
 * Serializable holder of an order number, an amount and a callback address, with unchecked
 * accessors for each.
 */
package com.gardevo.app.entity.home;

import java.io.Serializable;

public class PayInfo implements Serializable {
    /**
     * Keep this constant fixed, or PayInfo instances serialized earlier will no longer
     * deserialize.
     */
    private static final long serialVersionUID = -104623250490857862L;

    /**
     * <param name="SOSysNo" type="int" desc="订单系统号" />
     * <param name="SoAmount" type="decimal" desc="订单金额" />
     * <param name="CallBackUrl" type="string" desc="支付回调地址" />
     */

    private int SOSysNo;
    /**
     * Without SerializedName annotations, reflection-based JSON mapping such as Gson's uses these
     * exact field names as keys, so renaming a field changes the wire format.
     */
    private double SoAmount;
    private String CallBackUrl;

    public int getSOSysNo() {
        return SOSysNo;
    }

    public void setSOSysNo(int sOSysNo) {
        SOSysNo = sOSysNo;
    }

    public double getSoAmount() {
        return SoAmount;
    }

    public void setSoAmount(double sOAmount) {
        SoAmount = sOAmount;
    }

    public String getCallBackUrl() {
        return CallBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        CallBackUrl = callBackUrl;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
