/*
 * Holds the web-shop and payment settings as a plain bean: every field is a String that starts as
 * null and changes only through its own setter. Nothing here parses, checks or links the values,
 * so a reader gets back exactly the text last set, null or empty included. Callers that need a
 * number, a flag or a key decode the text themselves, and one instance can be filled in any order.
 */
package se.zalrodex.memory.webshop;

/**
 * The web-shop and payment settings, as text from the external parameters.
 */
public class InternalCommonParam {
    /**
     * The currency fields stay text; currency_value and decimal are never turned into numbers
     * here, so a caller that computes with them must parse them and handle a blank or null value.
     */
    private String currency_idnr;
    private String currency_value;
    private String decimal;
    /**
     * The address and port of the external account are separate strings; the port is not checked
     * to be numeric or within 0 to 65535, so a bad value shows up only where a connection is made.
     */
    private String external_account_ip;
    private String external_account_port;
    /**
     * Key and merchant fields come in one group per suffix (_dibs, _ogone, _payex, _paypal,
     * _payu); the _dibs and _payu groups each hold two key fields, k1 and k2, the others one key,
     * and the object never checks that a group is complete.
     */
    private String k1_dibs;
    private String k2_dibs;
    private String key_ogone;
    private String key_payex;
    private String key_paypal;
    private String k1_payu;
    private String k2_payu;
    private String merchant_dibs;
    private String merchant_ogone;
    private String merchant_payex;
    private String merchant_paypal;
    private String merchant_payu;
    /**
     * An extra value for the _payu group, set and read apart from merchant_payu.
     */
    private String merchant_payu_auth_key;
    /**
     * shop_test_mode and use_template are flags kept as text, not booleans, so the code that reads
     * them decides which strings count as on.
     */
    private String shop_test_mode;
    private String ogone_shopname;
    private String use_template;
    /**
     * The three mode_SHA fields are stored side by side; mode_SHA_ogone and mode_SHA_ogone_new are
     * independent, and setting one leaves the other unchanged.
     */
    private String mode_SHA_paypal;
    private String mode_SHA_ogone;
    private String mode_SHA_ogone_new;
    /**
     * Kept apart from currency_idnr and currency_value; the class does not keep the currency
     * fields consistent with one another.
     */
    private String webshop_currency;

    public String getCurrency_idnr() {
        return currency_idnr;
    }

    public void setCurrency_idnr(String currency_idnr) {
        this.currency_idnr = currency_idnr;
    }

    public String getCurrency_value() {
        return currency_value;
    }

    public void setCurrency_value(String currency_value) {
        this.currency_value = currency_value;
    }

    public String getDecimal() {
        return decimal;
    }

    public void setDecimal(String decimal) {
        this.decimal = decimal;
    }

    public String getExternal_account_ip() {
        return external_account_ip;
    }

    public void setExternal_account_ip(String external_account_ip) {
        this.external_account_ip = external_account_ip;
    }

    public String getExternal_account_port() {
        return external_account_port;
    }

    public void setExternal_account_port(String external_account_port) {
        this.external_account_port = external_account_port;
    }

    public String getK1_dibs() {
        return k1_dibs;
    }

    public void setK1_dibs(String k1_dibs) {
        this.k1_dibs = k1_dibs;
    }

    public String getK2_dibs() {
        return k2_dibs;
    }

    public void setK2_dibs(String k2_dibs) {
        this.k2_dibs = k2_dibs;
    }

    public String getKey_ogone() {
        return key_ogone;
    }

    public void setKey_ogone(String key_ogone) {
        this.key_ogone = key_ogone;
    }

    public String getKey_payex() {
        return key_payex;
    }

    public void setKey_payex(String key_payex) {
        this.key_payex = key_payex;
    }

    public String getKey_paypal() {
        return key_paypal;
    }

    public void setKey_paypal(String key_paypal) {
        this.key_paypal = key_paypal;
    }

    public String getK1_payu() {
        return k1_payu;
    }

    public void setK1_payu(String k1_payu) {
        this.k1_payu = k1_payu;
    }

    public String getK2_payu() {
        return k2_payu;
    }

    public void setK2_payu(String k2_payu) {
        this.k2_payu = k2_payu;
    }

    public String getMerchant_dibs() {
        return merchant_dibs;
    }

    public void setMerchant_dibs(String merchant_dibs) {
        this.merchant_dibs = merchant_dibs;
    }

    public String getMerchant_ogone() {
        return merchant_ogone;
    }

    public void setMerchant_ogone(String merchant_ogone) {
        this.merchant_ogone = merchant_ogone;
    }

    public String getMerchant_payex() {
        return merchant_payex;
    }

    public void setMerchant_payex(String merchant_payex) {
        this.merchant_payex = merchant_payex;
    }

    public String getMerchant_paypal() {
        return merchant_paypal;
    }

    public void setMerchant_paypal(String merchant_paypal) {
        this.merchant_paypal = merchant_paypal;
    }

    public String getMerchant_payu() {
        return merchant_payu;
    }

    public void setMerchant_payu(String merchant_payu) {
        this.merchant_payu = merchant_payu;
    }

    public String getMerchant_payu_auth_key() {
        return merchant_payu_auth_key;
    }

    public void setMerchant_payu_auth_key(String merchant_payu_auth_key) {
        this.merchant_payu_auth_key = merchant_payu_auth_key;
    }

    public String getShop_test_mode() {
        return shop_test_mode;
    }

    public void setShop_test_mode(String shop_test_mode) {
        this.shop_test_mode = shop_test_mode;
    }

    public String getOgone_shopname() {
        return ogone_shopname;
    }

    public void setOgone_shopname(String ogone_shopname) {
        this.ogone_shopname = ogone_shopname;
    }

    public String getUse_template() {
        return use_template;
    }

    public void setUse_template(String use_template) {
        this.use_template = use_template;
    }

    public String getMode_SHA_paypal() {
        return mode_SHA_paypal;
    }

    public void setMode_SHA_paypal(String mode_SHA_paypal) {
        this.mode_SHA_paypal = mode_SHA_paypal;
    }

    public String getMode_SHA_ogone() {
        return mode_SHA_ogone;
    }

    public void setMode_SHA_ogone(String mode_SHA_ogone) {
        this.mode_SHA_ogone = mode_SHA_ogone;
    }

    public String getMode_SHA_ogone_new() {
        return mode_SHA_ogone_new;
    }

    public void setMode_SHA_ogone_new(String mode_SHA_ogone_new) {
        this.mode_SHA_ogone_new = mode_SHA_ogone_new;
    }

    public String getWebshop_currency() {
        return webshop_currency;
    }

    public void setWebshop_currency(String webshop_currency) {
        this.webshop_currency = webshop_currency;
    }
}
