/*
 * Tests printer drivers from manufacturer to installed profile. It creates a manufacturer row,
 * then driver packages for an OS and architecture, then configurations under a package. Printer
 * profiles on a device point at a configuration, and getAutoInstallPrinter and
 * getUpdatePrinterDriver read those profiles. Each create call returns an oid string that later
 * calls take as a key, and "BAD" is treated as a failed create. The OS name is "os" + id, so
 * listings see only this run's packages.
 */
package se.zalrodex.legacy.geps.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import se.zalrodex.legacy.memory.sql.manufactureDrvConfigList;
import se.zalrodex.legacy.memory.sql.manufactureDrvPackageList;
import se.zalrodex.legacy.memory.sql.manufactureList;

/** Printer-driver packages, their configurations and the printer profiles that install them. */
class PgSQLPrintDriverTest {

    /**
     * Most fields are fixed. The file name is comment + id + ".cfg", so two calls with the same
     * comment reuse a file name.
     */
    private static String config(PgSQL sql, String version, String comment, String pkg, long id) {
        return sql.setCreatePrintDriverConfig(version, comment, "Model", "setup.exe", "9100", "TCP", comment + id + ".cfg",
                "", false, false, false, "127.0.0.1", false, "", pkg);
    }

    @Test
    void driversConfigsAndProfiles() throws Exception {
        PgSQL sql = TestDatabase.open();
        long id = TestDatabase.newId();
        String os = "os" + id, arch = "x64", dev = Long.toString(id);
        TestDatabase.exec(sql, "INSERT INTO doc_devices_manufacture (doc_devices_manufacture_oid, manufacture_id,"
                + " location_driver, location_cfg) VALUES (?,?,?,?)", id, "Maker" + id, "drivers/maker", "cfg/maker");
        List<manufactureList> makers = sql.getPrinterManufactures();
        assertTrue(makers.stream().anyMatch(m -> m.getManufactureName().equals("Maker" + id)));

        // The manufacturer is passed as "maker" + id while the row holds "Maker" + id, and the
        // package is still expected under that manufacturer.
        String pkg = sql.setCreatePrintDriver("Laser PCL6", "maker" + id, "", true, "laser" + id + ".zip", "", os, arch, true);
        String cfg1 = config(sql, "2.0", "b", pkg, id);
        String cfg2 = config(sql, "", "a", pkg, id);
        // Two entries come back for one package, matching the two configurations added to it.
        List<manufactureDrvPackageList> pkgs = sql.getPrintDriverPackages(Long.toString(id), os, arch);
        assertEquals(2, pkgs.size());
        assertEquals(pkg, pkgs.get(0).getDrvPackageOID());
        // The model name "Laser PCL6" gives the type PCL.
        assertEquals("PCL", pkgs.get(0).getDrvPackageType());
        // The location comes from the manufacturer row's location_driver.
        assertEquals("drivers/maker", pkgs.get(0).getDrvPackageLocation());
        List<manufactureDrvConfigList> cfgs = sql.getPrinterDriverConfig(pkg);
        // Configurations are listed by version ascending: the empty version before "2.0". So the
        // oids come out as cfg2, then cfg1.
        assertEquals(List.of("", "2.0"), cfgs.stream().map(manufactureDrvConfigList::getDrvConfigVersion).collect(Collectors.toList()));
        assertEquals(List.of(cfg2, cfg1), cfgs.stream().map(manufactureDrvConfigList::getDrvConfigOID).collect(Collectors.toList()));
        // a file name used before still gives the new row's oid
        assertFalse(List.of(cfg1, cfg2, "BAD").contains(config(sql, "3.0", "b", pkg, id)));
        // The same package file under a different OS still gives a new oid.
        assertFalse(List.of(pkg, "BAD").contains(sql.setCreatePrintDriver("Laser PCL6", "maker" + id, "", true,
                "laser" + id + ".zip", "", "y" + os, arch, true)));
        // a model naming XPS is typed XPS, not PS
        String xps = sql.setCreatePrintDriver("Office XPS Class", "maker" + id, "", true, "xps" + id + ".zip", "", "x" + os, arch, true);
        // A configuration is added before listing, since packages were listed once per
        // configuration above.
        config(sql, "1.0", "x", xps, id);
        pkgs = sql.getPrintDriverPackages(Long.toString(id), "x" + os, arch);
        assertEquals("XPS", pkgs.get(0).getDrvPackageType());

        // two profiles installed for all users; an update moves one to another configuration or makes it inactive
        sql.setCreatePrinterProfile(dev, cfg1, "Lab Printer", "PRINTER", "", "ALL", true, "", false);
        // "ALL" and "all_users" both count as installed for all users, since both profiles are
        // listed.
        sql.setCreatePrinterProfile(dev, cfg1, "Lab Printer 2", "PRINTER", "", "all_users", true, "", false);
        List<String> profiles = sql.getAutoInstallPrinter(os, arch);
        assertEquals(2, profiles.size());
        String p = profiles.get(0);
        // The client's installed version 2.0 equals cfg1's version, which gives "ok". The older
        // 1.0 gives "update".
        assertEquals("ok", sql.getUpdatePrinterDriver(p, "Lab", "pc", "2.0"));
        assertEquals("update", sql.getUpdatePrinterDriver(p, "Lab", "pc", "1.0"));
        // The profile moves to cfg2, whose version is empty, and the answer becomes an empty
        // string.
        sql.setCreatePrinterProfile(dev, cfg2, "Lab Printer", "PRINTER", "", "ALL", true, p, false);
        assertEquals("", sql.getUpdatePrinterDriver(p, "Lab", "pc", "2.0"));
        // The active flag false makes the answer "delete".
        sql.setCreatePrinterProfile(dev, cfg1, "Lab Printer", "PRINTER", "", "ALL", false, p, false);
        assertEquals("delete", sql.getUpdatePrinterDriver(p, "Lab", "pc", "2.0"));

        // deleting all profiles of the device but p leaves only p, inactive, so none is installed
        sql.setDeleteAllProfiles(new String[] {p}, dev);
        // The list is empty because the one profile left, p, is inactive.
        assertEquals(List.of(), sql.getAutoInstallPrinter(os, arch));
        sql.setCreatePrinterProfile(dev, cfg1, "Lab Printer", "PRINTER", "", "ALL", true, p, false);
        assertEquals(List.of(p), sql.getAutoInstallPrinter(os, arch));
        sql.close_db("test");
    }
}
