/*
 * Mutable holder for the registration form; setters fill it from input. Gson serializes it by
 * field name, so RePassword reaches the request through serialization even though it has no
 * getter. Renaming any of the four fields changes the JSON key the server receives.
 */
package com.gardevo.app.entity.myaccount;

/**
 * 注册信息。整个对象由Gson写成请求体，字段名即JSON的键，不要改名。
 */
public class RegisterInfo {

    private String CustomerID;
    private String Password;
    private String RePassword;
    private String ValidatedCode;

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setRePassword(String rePassword) {
        RePassword = rePassword;
    }

    public String getValidatedCode() {
        return ValidatedCode;
    }

    public void setValidatedCode(String validatedCode) {
        ValidatedCode = validatedCode;
    }
}
