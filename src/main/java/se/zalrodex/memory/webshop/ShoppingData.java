/*
 * Holds one web-shop article as a plain bean: an active flag plus text fields for its deposit
 * article number, value, cost, net cost, tax and fees, a comment and an oid. Nothing is parsed or
 * computed here, so the net cost and tax are not derived from the cost; each is only what its
 * setter last received.
 */
package se.zalrodex.memory.webshop;

/**
 * One web-shop article: deposit amount, cost, tax and fee as stored text.
 */
public class ShoppingData {
    /**
     * A primitive boolean, so a new article is inactive (false) until setActive(true) is called,
     * while every String field starts as null.
     */
    private boolean active;
    private String comment;
    private String dep_artnr;
    private String dep_calc_fee;
    /**
     * dep_cost and dep_cost_net are separate stored strings; changing one never updates the other.
     */
    private String dep_cost;
    private String dep_cost_net;
    private String dep_tax;
    private String dep_use_fee;
    private String dep_value;
    private String oid;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDep_artnr() {
        return dep_artnr;
    }

    public void setDep_artnr(String dep_artnr) {
        this.dep_artnr = dep_artnr;
    }

    public String getDep_calc_fee() {
        return dep_calc_fee;
    }

    public void setDep_calc_fee(String dep_calc_fee) {
        this.dep_calc_fee = dep_calc_fee;
    }

    public String getDep_cost() {
        return dep_cost;
    }

    public void setDep_cost(String dep_cost) {
        this.dep_cost = dep_cost;
    }

    public String getDep_cost_net() {
        return dep_cost_net;
    }

    public void setDep_cost_net(String dep_cost_net) {
        this.dep_cost_net = dep_cost_net;
    }

    public String getDep_tax() {
        return dep_tax;
    }

    public void setDep_tax(String dep_tax) {
        this.dep_tax = dep_tax;
    }

    public String getDep_use_fee() {
        return dep_use_fee;
    }

    public void setDep_use_fee(String dep_use_fee) {
        this.dep_use_fee = dep_use_fee;
    }

    public String getDep_value() {
        return dep_value;
    }

    public void setDep_value(String dep_value) {
        this.dep_value = dep_value;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }
}
