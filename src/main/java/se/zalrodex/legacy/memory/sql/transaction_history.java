/*
 * Holds one transaction history entry: deposit and withdrawal amounts, type, comment, date,
 * payment and order details, a new credit value and a limited flag, all strings except the flag.
 * Setters store input as given. Most getters return their field passed with "" and true through
 * Tools.checkDataForNull. Only getDeposit, getWithdrawl and getRow_class return the raw field, so
 * those three read null when never set.
 */
package se.zalrodex.legacy.memory.sql;

import se.zalrodex.helper.Tools;

public class transaction_history {

    /**
     * Amounts such as deposit, withdrawal, cost, tax and fee are kept as strings. No parsing or
     * arithmetic happens here, so their formatting is whatever the caller stored.
     */
    private String deposit;
    private String withdrawl;
    private String type;
    private String comment;
    private String date;
    private String web_pay;
    private String new_credit;
    /**
     * This primitive flag is false until set and is returned directly.
     */
    private boolean limited;
    private String orderid;
    private String artid;
    private String description;
    private String cost;
    private String paid;
    private String tax;
    private String fee;
    private String pay_type;
    private String ipp;
    private String row_class;
    /**
     * The helper is created once per instance and used only by the filtered getters.
     */
    private Tools tool = new Tools();

    /**
     * After this no-argument constructor, every string is null until its setter is called.
     */
    public transaction_history() {
    }

    public String getType() {
        // Returns the type passed with "" and true through the helper, the same call shape that
        // the other filtered getters use.
        return tool.checkDataForNull(type, "", true);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComment() {
        return tool.checkDataForNull(comment, "", true);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDate() {
        return tool.checkDataForNull(date, "", true);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeb_pay() {
        return tool.checkDataForNull(web_pay, "", true);
    }

    public void setWeb_pay(String web_pay) {
        this.web_pay = web_pay;
    }

    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public String getNew_credit() {
        return tool.checkDataForNull(new_credit, "", true);
    }

    public void setNew_credit(String new_credit) {
        this.new_credit = new_credit;
    }

    public String getOrderid() {
        return tool.checkDataForNull(orderid, "", true);
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getArtid() {
        return tool.checkDataForNull(artid, "", true);
    }

    public void setArtid(String artid) {
        this.artid = artid;
    }

    public String getDescription() {
        return tool.checkDataForNull(description, "", true);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCost() {
        return tool.checkDataForNull(cost, "", true);
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getPaid() {
        return tool.checkDataForNull(paid, "", true);
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getTax() {
        return tool.checkDataForNull(tax, "", true);
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getFee() {
        return tool.checkDataForNull(fee, "", true);
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPay_type() {
        return tool.checkDataForNull(pay_type, "", true);
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getIpp() {
        return tool.checkDataForNull(ipp, "", true);
    }

    public void setIpp(String ipp) {
        this.ipp = ipp;
    }

    public String getRow_class() {
        return row_class;
    }

    public void setRow_class(String row_class) {
        this.row_class = row_class;
    }

    public String getDeposit() {
        // The deposit is returned without the Tools call, so an unset deposit reads as null and
        // callers formatting it must handle that.
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getWithdrawl() {
        // This returns the raw field the same way as getDeposit, so it reads null until set.
        return withdrawl;
    }

    public void setWithdrawl(String withdrawl) {
        this.withdrawl = withdrawl;
    }
}
