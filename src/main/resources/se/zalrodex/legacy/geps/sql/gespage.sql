-- Schema of the database gespage that PgSQL uses (Gespage6Driver): the tables and columns its SQL names.

CREATE TABLE sequence_ids (seq_name text PRIMARY KEY, next_id bigint NOT NULL DEFAULT 0);
INSERT INTO sequence_ids (seq_name) VALUES ('users'), ('departments'), ('transactions'), ('accounting'),
    ('credit_history'), ('ex_users'), ('geps_tmp_tran'), ('print_driver_package'), ('print_driver_config'),
    ('doc_devices_profiles');

CREATE TABLE users (
    user_oid bigint PRIMARY KEY, user_id text, passwd text, fullusername text, shown_name text, card_id text,
    card_id_2 text, pin text, email text, alias_login text, sap_login text, lang_id text, comments text,
    department_oid bigint, limited boolean, credit real, credit_color real DEFAULT 0, max_transac real,
    card_backup real, locked boolean, ldapserver text, fromldap boolean, ldapdn text, release_mode text,
    create_billing integer, home_directory text, standard_printer text, external_balance_db boolean,
    main_ui text, webpay_transaction_id text);

CREATE TABLE departments (
    department_oid bigint PRIMARY KEY, department_id text, comments text, limited boolean, credit real,
    credit_color real);

CREATE TABLE usr_groups (oid bigint PRIMARY KEY, title text, everybody boolean);
CREATE TABLE rel_groups_users (group_oid bigint, user_oid bigint);
CREATE TABLE rel_groups_departments (group_oid bigint, department_oid bigint);

CREATE TABLE ex_users (
    ex_users_oid bigint PRIMARY KEY, user_id text, servicename text, external_id text, external_password text,
    balance real, reserved_balance real, max_credit real, singelsignon boolean, services_to_handle integer);

CREATE TABLE credit_history (
    credit_history_oid bigint PRIMARY KEY, user_id text, delta real, delta_color real, final_credit real,
    final_credit_color real, limited boolean, webpay_transaction_id text, comment text, modif_date timestamp,
    source text, op_type text, operator text, actual_amount_inserted double precision, credit_ext_type text,
    external_delta real, external_final_credit real);

CREATE TABLE doc_devices (
    doc_dev_oid bigint PRIMARY KEY, doc_dev_id text, doc_dev_ip text, device_cap text, doc_dev_ink text,
    control boolean, available boolean, cartadis_oid bigint, cp_printer boolean, price_profiles_oid bigint,
    is_model boolean, model_oid bigint, spool_type integer, print_banner boolean, duplex_unit boolean,
    category text, comments text, location text, snmp_printing boolean, snmp_status text, agent_fk integer,
    printer_infos text);

CREATE TABLE compatible_printers (src_printer_oid bigint, dest_printer_oid bigint);

CREATE TABLE cocad_product (cocad_product_oid bigint PRIMARY KEY, name text);
CREATE TABLE param_cocad (cocad_product_oid bigint, param_id text, param_value text);

CREATE TABLE cartadis_devices (
    cartadis_oid bigint PRIMARY KEY, prod_id bigint, java_applet text, dev text, cartadis_ip text,
    auto_off text, print_all boolean, manual_printing boolean, card_reader text, ldap_card_field text,
    ldap_search_user text, user_attribut text, tandem_doc_oid text, profile text, copier_if text, dhcp boolean,
    gateway text, netmask text, online_mode boolean, print_asc boolean, printserver text, use_ssl boolean,
    srn integer, number_to_print integer, fax boolean, scan boolean, manage_print boolean, copy boolean);

CREATE TABLE dclist (
    doc_dev_oid bigint, usr_grp_oid bigint, copy_bw boolean, copy_colour boolean, print_bw boolean,
    print_colour boolean, admin boolean, scan_tofile boolean, scan_tomail boolean, scan_toefile boolean,
    fax boolean, ifax boolean, dont_charge boolean);

CREATE TABLE prices (
    prices_oid bigint PRIMARY KEY, doc_dev_oid bigint, price_profiles_oid bigint, doc_type text, format text,
    ink text, price_per_page real, duplex_discount real);

CREATE TABLE billing_codes (billing_oid bigint PRIMARY KEY, billing_id text, comments text, limited boolean, credit real);
CREATE TABLE billing_links (billing_oid bigint, usr_grp_oid bigint, can_use_it boolean);

CREATE TABLE transactions (
    transaction_oid bigint PRIMARY KEY, dev_oid bigint, user_oid bigint DEFAULT 0, transac_status text,
    start_date timestamp, scan real, copy real, fax real, printed real, session_data text, doc_type text,
    initial_value integer, extern_transac_ref text, user_token text, billing_oid bigint);

CREATE TABLE geps_tmp_tran (oid bigint PRIMARY KEY, dev_oid bigint, user_oid bigint);

CREATE TABLE to_print (
    to_print_oid bigserial PRIMARY KEY, user_id text, department_id text, charging_id text, fullusername text,
    sending_station text, issuing_date timestamp, doc_dev_oid bigint, doc_type text, doc_title text,
    spool_file text, format text, ink text, duplex boolean, direction text, page_quantity integer,
    page_bw integer, page_colour integer, price real, protected text, manual_printing boolean, popup_type text,
    printed boolean DEFAULT false, paid boolean, snmp_printing boolean, ext_pay_state integer,
    external_debit real);

CREATE TABLE accounting (
    accounting_oid bigint PRIMARY KEY, user_id text, department_id text, charging_id text, fullusername text,
    sending_station text, doc_dev_id text, doc_dev_oid bigint, doc_type text, doc_title text, format text,
    duplex boolean, page_bw integer DEFAULT 0, page_colour integer DEFAULT 0, price real, issuing_date timestamp,
    release_date timestamp, external_debit real, transactionref text);

CREATE TABLE param_gespage (param_id text, param_value text);
CREATE TABLE common_parameter (param_id text, value text);
CREATE TABLE gp_ogone (user_group_oid text, ogone_key text, ogone_merchant text, ogone_sha_mode text, ogone_card text);

CREATE TABLE shop_data (
    shop_data_oid bigint PRIMARY KEY, active boolean, comment text, dep_artnr text, dep_value text, dep_cost text,
    dep_cost_net text, dep_tax text, dep_calc_fee text, dep_use_fee text);

CREATE TABLE cloudprinting (
    cloudprinting_oid bigint PRIMARY KEY, user_id text, user_cloud text, doc_name text, filename text,
    print_code text, print_stage integer, received_time timestamp, printer_doc_dev bigint, pages integer,
    price real, duplex boolean, color boolean, format text);

CREATE TABLE user_doc (
    user_doc_oid bigint PRIMARY KEY, user_id text, doc_name text, doc_location text, filename text,
    upload_time timestamp);

CREATE TABLE doc_devices_manufacture (
    doc_devices_manufacture_oid bigint PRIMARY KEY, manufacture_id text, location_driver text, location_cfg text,
    comments text);

CREATE TABLE print_driver_package (
    print_driver_package_oid bigint PRIMARY KEY, package_id text, manufacture_oid bigint, type text,
    internal boolean, file_name text, location text, comments text, operating_system text, arch_system text,
    quite_mode boolean);

CREATE TABLE print_driver_config (
    print_driver_config_oid bigint PRIMARY KEY, print_driver_package_oid bigint, version text, comments text,
    printer_model text, setupfile text, printer_port text, port_type text, config_file text, location text,
    remove_installed boolean, remove_installed_web boolean, default_printer boolean, server_ip text,
    install_popup boolean, status text);

CREATE TABLE doc_devices_profiles (
    doc_devices_profiles_oid bigint PRIMARY KEY, doc_dev_oid bigint, prn_drv_cfg bigint, doc_dev_id text,
    type text, comments text, installation_value text, active boolean, default_printer boolean);
