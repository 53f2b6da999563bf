/*
 * A mutable holder for a payment outcome, pairing a message with a PayWay and a ResultStatus. Each
 * field stays null until its setter runs.
 */
package com.peltero.facepaysdk.model;

public class PayResult {

    private String message;
    private PayWay payWay;  //Payment method
    private ResultStatus status;

    public String getMessage() {
        return message;
    }

    public PayWay getPayWay() {
        return payWay;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayWay(PayWay payWay) {
        this.payWay = payWay;
    }

    public void setStatus(ResultStatus status) {
        this.status = status;
    }

}
