package se.zalrodex.legacy.geps.sql;

import java.sql.ResultSet;
import java.util.LinkedHashMap;
import java.util.Map;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.Tools;
import se.zalrodex.legacy.memory.sql.doc_device;

public final class PgSQL {
    private ResultSet rs_local, rs_users, rs_accounting;
    public boolean isGespage_Database_OK = false;
    private String sAccount = "BAD";
    private final Tools tool = new Tools();

    public String getPrinterSession(String sPrinterName, doc_device doc_dev) {
        String sPrinterSession = "NO_Printer";
        doc_dev.setDocument_ttl(Get_Gespage_Par("expiration", "-1"));
        // Read the printer data
        String sSQL = "Select " + DB.SQLDRIVER.getOID_DocDevices() + ",*  from doc_devices where (doc_dev_id='"
                + sqlText(sPrinterName) + "' or lower(doc_dev_ip) = '" + sqlText(sPrinterName.toLowerCase()) + "')";
        Run_Local_SQL(sSQL);

        try {
            if (!sPrinterName.equals("kiosk")) {
                while (rs_local.next()) {
                    doc_dev.setFullPrinterName(tool.checkDataForNull(rs_local.getString("doc_dev_id"), "", true));
                    doc_dev.setPrinter_oid(rs_local.getString(DB.SQLDRIVER.getOID_DocDevices()));
                    doc_dev.setPrinter_functions(rs_local.getString("device_cap"));
                    doc_dev.setPrinter_ink(rs_local.getString("doc_dev_ink"));
                    doc_dev.setPrinter_available(rs_local.getBoolean("control"));
                    doc_dev.setPrinter_ip(rs_local.getString("doc_dev_ip"));
                    doc_dev.setTerminal_oid(rs_local.getString("cartadis_oid"));
                    doc_dev.setPrinter_clientname(tool.checkDataForNull(rs_local.getString("doc_dev_ip"), "", true));
                    doc_dev.setPrinter_mobilename(tool.checkDataForNull(rs_local.getString("cartadis_oid"), "", true));
                    doc_dev.setPrinter_name(tool.checkDataForNull(rs_local.getString("doc_dev_id"), "", true));
                    doc_dev.setPrinter_cloudPrinter(rs_local.getBoolean("cp_printer"));
                    doc_dev.setPrinter_price_profiles_oid(rs_local.getString("price_profiles_oid"));
                    doc_dev.setPrinter_is_model(rs_local.getBoolean("is_model"));
                    doc_dev.setPrinter_model_oid(rs_local.getString("model_oid"));
                    doc_dev.setPrinter_spool_type(rs_local.getInt("spool_type"));
                    // Stop at the first matching printer that has a terminal
                    if (doc_dev.getTerminal_oid() == null || doc_dev.getTerminal_oid().isEmpty() || doc_dev.getTerminal_oid().equals("0")) {
                        System.err.println("PRINTER: " + doc_dev.getFullPrinterName() + " HAVE NO TERMINAL");
                        System.err.println("TERMINAL OID: " + doc_dev.getTerminal_oid());
                        System.err.println("PRINTER IP/DNSNAME: " + doc_dev.getPrinter_ip());
                    } else
                        break;
                }
            }

            sPrinterSession = "NO_Terminal";
        
            if (doc_dev.getTerminal_oid() != null && !doc_dev.getTerminal_oid().isEmpty()) {
                // Get the terminal configuration
                sSQL = "SELECT *,cartadis_devices." + DB.SQLDRIVER.getOID_CartadisDevices() + ", cocad_product.name FROM cartadis_devices" + " INNER JOIN cocad_product ON cartadis_devices.prod_id=cocad_product.cocad_product_oid "
                        + " where cartadis_devices." + DB.SQLDRIVER.getOID_CartadisDevices() + "=" + doc_dev.getTerminal_oid() + "";
                Run_Local_SQL(sSQL);
    
                rs_local.next();
                doc_dev.setTerminal_autooff(tool.checkDataForNull(rs_local.getString("auto_off"), "", true));
                doc_dev.setTerminal_printall(rs_local.getBoolean("print_all"));
                doc_dev.setTerminal_manual(rs_local.getBoolean("manual_printing"));
                doc_dev.setTerminal_type(rs_local.getString("java_applet"));
                doc_dev.setTerminal_ip(rs_local.getString("dev"));
                doc_dev.setTerminalCartadisIP(rs_local.getString("cartadis_ip"));
                doc_dev.setTerminal_cardReader(tool.checkDataForNull(rs_local.getString("card_reader"), "", true));
                try {
                    doc_dev.setLdapCardField(tool.checkDataForNull(rs_local.getString("ldap_card_field"), "", true));
                    doc_dev.setLdap_SearchUser(tool.checkDataForNull(rs_local.getString("ldap_search_user"), "", true));
                    doc_dev.setUser_attribut(tool.checkDataForNull(rs_local.getString("user_attribut"), "", true));
                } catch (Exception e) {
                }
                doc_dev.setTerminal_tandem_doc_oid(tool.checkDataForNull(rs_local.getString("tandem_doc_oid"), "", true));
                doc_dev.setTerminal_card_profile(tool.checkDataForNull(rs_local.getString("profile"), "", true));
    
                doc_dev.setTerminal_copier_if(tool.checkDataForNull(rs_local.getString("copier_if"), "", true));
                doc_dev.setTerminal_dhcp(rs_local.getBoolean("dhcp"));
                doc_dev.setTerminal_gateway(tool.checkDataForNull(rs_local.getString("gateway"), "", true));
                doc_dev.setTerminal_netmask(tool.checkDataForNull(rs_local.getString("netmask"), "", true));
                doc_dev.setTerminal_online_mode(rs_local.getBoolean("online_mode"));
                doc_dev.setTerminal_print_asc(rs_local.getBoolean("print_asc"));
                doc_dev.setTerminal_printserver(tool.checkDataForNull(rs_local.getString("printserver"), "", true));
                doc_dev.setTerminal_use_ssl(rs_local.getBoolean("use_ssl"));
                doc_dev.setTerminal_devID(tool.checkDataForNull(rs_local.getString("dev"), "", true));
                doc_dev.setTerminal_prodID(rs_local.getInt("prod_id"));
                doc_dev.setTerminal_CocadName(tool.checkDataForNull(rs_local.getString("name"), "", true));
    
                try {
                    doc_dev.setTerminal_srn(rs_local.getInt("srn"));
                    doc_dev.setTerminal_number_to_printer(rs_local.getInt("number_to_print"));
                } catch (Exception e) {
                }
    
                // Monitored device features
                doc_dev.setMonitorFax(rs_local.getBoolean("fax"));
                doc_dev.setMonitorScan(rs_local.getBoolean("scan"));
                doc_dev.setMonitorPrint(rs_local.getBoolean("manage_print"));
                doc_dev.setMonitorCopy(rs_local.getBoolean("copy"));
    
                if (doc_dev.isPrinter_available()) {
                    sPrinterSession = "OK_Printer";
                    // Check for compatible printer device list
                    getCompatiblePrinters(doc_dev);
                } else
                    sPrinterSession = "Off_Printer";
            }
        } catch (Exception e) {
            System.err.println(e + "\nCould not get printer session for printer: " + sPrinterName);
        }
        return sPrinterSession;
    }

    private void getCompatiblePrinters(doc_device doc_dev) {
        String sPrinter_OID = "NO_Compatible";
        doc_dev.setSCompatiblePrinters(sPrinter_OID);
        try {
            String sSQL = "Select dest_printer_oid from compatible_printers where" + " src_printer_oid=" + doc_dev.getPrinter_oid();
            Run_Local_SQL(sSQL);

            // Build a ':' separated list of compatible printer ids
            while (rs_local.next()) {
                if (!sPrinter_OID.matches("ALL_Printer")) {
                    if (rs_local.getString("dest_printer_oid").trim().matches(doc_dev.getPrinter_oid()))
                        sPrinter_OID = "ALL_Compatible";
                    else if (sPrinter_OID.matches("NO_Compatible"))
                        sPrinter_OID = rs_local.getString("dest_printer_oid").trim();
                    else
                        sPrinter_OID = sPrinter_OID + ":" + rs_local.getString("dest_printer_oid").trim();
                }
            }
        } catch (Exception e) {
        }
        doc_dev.setSCompatiblePrinters(sPrinter_OID);
    }

    public String getActivitySum(String Type, String sDec) {
        String sSQL = "Select SUM(page_bw+page_colour) as page_quantity, SUM(price) as price from accounting" + " where user_id='" + sqlText(getSAccount()) + "'";
        if (!Type.matches("ALL"))
            sSQL = sSQL + " AND doc_type='" + sqlText(Type) + "'";

        String sData = calculate_sum(sSQL, sDec);
        return sData.trim();
    }

    public String getFirstLogEntry() {
        String sDate = "";
        String sSQL;
        Map<Integer, Object> param = new LinkedHashMap<>();
        param.put(1, sAccount);
        sSQL = "select MIN(issuing_date) as issuing_date from accounting where user_id=? ";
        rs_accounting = runPreparedSQL(sSQL, param, 1);

        try {
            if (rs_accounting != null && rs_accounting.next()) {
                sDate = tool.doFormatDate(rs_accounting.getTimestamp("issuing_date"), false);
                closeStatement(rs_accounting);
            }
        } catch (Exception e) {
        }
        return sDate;
    }

    private String calculate_sum(String sSQL, String sDec) {
        String sSum_temp1 = "0";
        String sSum_temp2 = "0";
        Run_Accounting_SQL(sSQL);
        try {
            rs_accounting.next();
            sSum_temp1 = rs_accounting.getArray(1).toString().trim();
            sSum_temp2 = rs_accounting.getArray(2).toString().trim();
        } catch (Exception e) {
        }
        sSum_temp2 = tool.checkPriceDec(Float.parseFloat(sSum_temp2), sDec);
        return sSum_temp1 + "&" + sSum_temp2;
    }

    public boolean setOperatorBalance(String Operator, String sAmount, int func, int command, String sSearchObject, String sLimit, String sSQL_Group_Management, String CardID) {
        boolean bTrue = true;
        int iAction = 0;
        String sCommentOP = "";
        String sSQL = "";
        ResultSet rs_operator = null;

        if (isGespage_Database_OK) {
            if (!sAmount.isEmpty()) {
                sAmount = sAmount.replaceAll(",", ".");
                sAmount = sAmount.replaceAll("\\-", "");
                sAmount = sAmount.replaceAll("\\+", "");
            }

            switch (command) {
            case 2:
                iAction = 2;
                sCommentOP = "New balance set by operator " + Operator;
                sSQL = "set credit = " + sAmount + " ,limited = '" + sqlText(sLimit) + "' where ";
                break;
            case 3:
                iAction = 1;
                sCommentOP = "Balance added by operator " + Operator;
                sSQL = "set credit = credit + " + sAmount + " ,limited = '" + sqlText(sLimit) + "' where ";
                break;
            case 4:
                iAction = 0;
                sCommentOP = "Balance withdrawal by operator " + Operator;
                sSQL = "set credit = credit - " + sAmount + " ,limited = '" + sqlText(sLimit) + "' where ";
                break;
            }
            try {
                switch (func) {
                case 1:// user
                    if (!sAmount.isEmpty() && (sLimit.matches("t") || sLimit.isEmpty()))
                        Do_Transfer(Float.parseFloat(sAmount), sSearchObject, "-", iAction, true, sCommentOP, false, null);
                    else if (sLimit.matches("f"))
                        Do_Transfer(0, sSearchObject, "-", 1, true, "Account set to unlimited by operator " + Operator, false, null);
                    if (!sLimit.isEmpty())
                        Run_Users_SQL("update users set limited='" + sqlText(sLimit) + "' where user_id='" + sqlText(sSearchObject) + "'");
                    break;
                case 2:// department
                    Run_Users_SQL("Select " + DB.SQLDRIVER.getOID_Departments() + " from departments where department_id='" + sqlText(sSearchObject) + "'");
                    rs_users.next();
                    String sOID = rs_users.getString(DB.SQLDRIVER.getOID_Departments());
                    Run_Users_SQL("Select * from users Where department_oid=" + sOID);
                    rs_operator = rs_users;
                    while (rs_operator.next()) {
                        if (!sAmount.isEmpty() && (sLimit.matches("t") || sLimit.isEmpty()))
                            Do_Transfer(Float.parseFloat(sAmount), rs_operator.getString("user_id").trim(), "-", iAction, true, sCommentOP, false, null);
                        else if (sLimit.matches("f"))
                            Do_Transfer(0, rs_operator.getString("user_id").trim(), "-", 1, true, "Account set to unlimited by operator " + Operator, false, null);
                        if (sLimit.matches("t") || sLimit.matches("f")) {
                            Run_Users_SQL("update users set limited='" + sqlText(sLimit) + "' where user_id='" + sqlText(rs_operator.getString("user_id").trim()) + "'");
                        }
                        Thread.sleep(100);
                    }
                    break;
                case 3://group
                    if (sSQL_Group_Management != null  && !sSQL_Group_Management.isEmpty()) 
                        Run_Users_SQL("Select user_id from users where " + sSQL_Group_Management);
                    else
                        Run_Users_SQL("Select user_id from users");
                 // end if sSQL_Group_Management
                    rs_operator = rs_users;
                    while (rs_operator.next()) {
                        if (!sAmount.isEmpty() && (sLimit.matches("t") || sLimit.isEmpty()))
                            Do_Transfer(Float.parseFloat(sAmount), rs_operator.getString("user_id").trim(), "-", iAction, true, sCommentOP, false, null);
                        else if (sLimit.matches("f"))
                            Do_Transfer(0, rs_operator.getString("user_id").trim(), "-", 1, true, "Account set to unlimited by operator " + Operator, false, null);
                        if (sLimit.matches("t") || sLimit.matches("f")) {
                            Run_Users_SQL("update users set limited='" + sqlText(sLimit) + "' where user_id='" + sqlText(rs_operator.getString("user_id").trim()) + "'");
                        }
                        Thread.sleep(100);
                    }
                    break;
                // end case 3
                case 4://department
                    Run_Users_SQL("update departments " + sSQL + " department_id='" + sqlText(sSearchObject) + "'");
                    break;
                case 5://billing
                    Run_Users_SQL("update billing_codes " + sSQL + " billing_id ='" + sqlText(sSearchObject) + "'");
                    break;
                case 6://card
                    if (!sAmount.isEmpty() && (sLimit.matches("t") || sLimit.isEmpty()))
                        Do_Transfer(Float.parseFloat(sAmount), sSearchObject, "-", iAction, true, sCommentOP, false, null);
                    else if (sLimit.matches("f"))
                        Do_Transfer(0, sSearchObject, "-", 1, true, "Account set to unlimited by operator " + Operator, false, null);
                    if (sLimit.matches("t") || sLimit.matches("f"))
                        Run_Users_SQL("update users set limited='" + sqlText(sLimit) + "', card_id='" + sqlText(CardID) + "' where user_id='" + sqlText(sSearchObject) + "'");
                    else if (sLimit.isEmpty())
                        Run_Users_SQL("update users set card_id='" + sqlText(CardID) + "' where user_id='" + sqlText(sSearchObject) + "'");
                    break;
                } // end switch - set balance for function
            } catch (Exception ex) {
                ex.printStackTrace(System.err);
                bTrue = false;
            }
        }
        return bTrue;
    }

	public String setCreatePrintDriver(String Modell, String Manufacture, String Type, boolean internal, String file_name, String comments, String op, String arch, boolean quite_mode) {
		 String returnInfo = "BAD";
		String id = "";
		// Get manufacturer id
		Manufacture = Manufacture.replaceAll("\\'", "");
		String sSQL = "SELECT " + DB.SQLDRIVER.getOID_DocDevicesManufacture() + ", location_driver from doc_devices_manufacture WHERE LOWER(manufacture_id)='"
				+ Manufacture.toLowerCase() + "'";
		String sLocation = "";
		Run_Local_SQL(sSQL);
		try{
        		rs_local.next();
        		Manufacture = rs_local.getString(DB.SQLDRIVER.getOID_DocDevicesManufacture());
        		sLocation = rs_local.getString("location_driver").trim();
		} catch (Exception ex){
		    // Fall back to the 'unknown' manufacturer
		    try{
		        sSQL = "SELECT " + DB.SQLDRIVER.getOID_DocDevicesManufacture() + ", location_driver from doc_devices_manufacture WHERE LOWER(manufacture_id)='unknown'";
		        Run_Local_SQL(sSQL);
		        rs_local.next();
                Manufacture = rs_local.getString(DB.SQLDRIVER.getOID_DocDevicesManufacture());
                sLocation = rs_local.getString("location_driver").trim();
		    } catch (Exception e) {
		        
		    }
		}

		// No type given: guess it from the model name
		if (Type.isEmpty())
		{
		if (Modell.toLowerCase().indexOf("ps") >= 0)
		{
		Type = "PS";
		}
		else if (Modell.toLowerCase().indexOf("pcl") >= 0)
		{
		Type = "PCL";
		}
		else if (Modell.toLowerCase().indexOf("hpgl") >= 0)
		{
		Type = "HPGL";
		}
		else if (Modell.toLowerCase().indexOf("text") >= 0)
		{
		Type = "RAW";
		}
		else if (Modell.toLowerCase().indexOf("xps") >= 0)
		{
		Type = "XPS";
		}
        else if (Modell.toLowerCase().indexOf("gdi") >= 0)
        {
        Type = "GDI";
        }
        else if (Modell.toLowerCase().indexOf("ppd") >= 0)
        {
        Type = "PPD";
        }
		}

		sSQL = "INSERT INTO print_driver_package ( %s package_id,manufacture_oid,type,internal,file_name,location,comments,operating_system,arch_system, quite_mode )";
		sSQL = sSQL + " VALUES ( %s '";
		sSQL = sSQL + sqlText(Modell) + "','" + sqlText(Manufacture) + "','" + sqlText(Type) + "','" + internal + "','" + sqlText(file_name) + "','" + sqlText(sLocation) + "','" + sqlText(comments)+ "','" + sqlText(op)+ "','" + sqlText(arch)+ "','" + quite_mode + "')";
		try {
    		// Advance the sequence and read the new id
    		Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_PrintDriverPackage()));
    		id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTable_PrintDriverPackage()));
		} catch (Exception e) {
		    
		}
		sSQL = tool.formatString(sSQL,DB.SQLDRIVER.getOID_PrintDriverPackage() + ",",id + ",");

		if (Run_Local_SQL(sSQL))
		{
			Run_Local_SQL("SELECT " + DB.SQLDRIVER.getOID_PrintDriverPackage() + " from print_driver_package WHERE file_name='" + sqlText(file_name) + "'");
			try
			{
				rs_local.next();
				returnInfo = rs_local.getString(DB.SQLDRIVER.getOID_PrintDriverPackage());
			}
			catch (Exception ex)
			{
			    ex.printStackTrace(System.err);
			}
		}
		return returnInfo;
	}

    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
