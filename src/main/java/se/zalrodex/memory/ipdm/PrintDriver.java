/*
 * Carries one print driver record as nine String properties with plain getters and setters and no
 * other logic. Every value, including active and default_printer, is stored as text exactly as
 * given, and nothing checks or converts it.
 */
package se.zalrodex.memory.ipdm;

/**
 * No serialization annotations are present, and the accessors keep the underscored field names,
 * e.g. getManufacture_oid. Any bean-based mapping therefore sees properties named with those
 * underscores.
 */
public class PrintDriver {
    /**
     * All fields are null until set. Because the identifiers such as oid and manufacture_oid are
     * Strings, compare them with equals, not ==.
     */
    private String oid;
    private String manufacture_oid;
    private String print_driver_package_oid;
    private String prn_drv_cfg;
    private String comments;
    private String active;
    private String doc_dev_id;
    private String installation_value;
    private String default_printer;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getManufacture_oid() {
        return manufacture_oid;
    }

    public void setManufacture_oid(String manufacture_oid) {
        this.manufacture_oid = manufacture_oid;
    }

    public String getPrint_driver_package_oid() {
        return print_driver_package_oid;
    }

    public void setPrint_driver_package_oid(String print_driver_package_oid) {
        this.print_driver_package_oid = print_driver_package_oid;
    }

    public String getPrn_drv_cfg() {
        return prn_drv_cfg;
    }

    public void setPrn_drv_cfg(String prn_drv_cfg) {
        this.prn_drv_cfg = prn_drv_cfg;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getDoc_dev_id() {
        return doc_dev_id;
    }

    public void setDoc_dev_id(String doc_dev_id) {
        this.doc_dev_id = doc_dev_id;
    }

    public String getInstallation_value() {
        return installation_value;
    }

    public void setInstallation_value(String installation_value) {
        this.installation_value = installation_value;
    }

    public String getDefault_printer() {
        return default_printer;
    }

    public void setDefault_printer(String default_printer) {
        this.default_printer = default_printer;
    }
}
