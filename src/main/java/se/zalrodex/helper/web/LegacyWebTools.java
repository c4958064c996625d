/*
 * Builds HTML fragments for legacy web pages: a top navigation menu, a printer drop-down form, a
 * language option list, logo paths, alternating row class names, and conversions of accented
 * letters to HTML entities or plain ASCII. Each instance keeps per-page state. The constructor's
 * context path prefixes the menu links, and the Language object supplies every label in the
 * language last passed to setLanguage, so that call should come before the menus and lists are
 * built. The row class that getRowColor toggles also lives on the instance, and each getTopmenu
 * call reads the Google sign-in settings from the database again.
 */
package se.zalrodex.helper.web;

import java.util.List;

import se.zalrodex.helper.Language;
import se.zalrodex.helper.license.LicenseInstalled;
import se.zalrodex.legacy.geps.sql.PgSQL;
import se.zalrodex.legacy.memory.sql.doc_device;
import se.zalrodex.operatingsystem.standard.Platform;

public class LegacyWebTools {

    /**
     * Static, so one Platform object is shared by every instance of this class.
     */
    public static Platform plat = new Platform();
    private String convertStringToHtml;
    private String convertNoAsciiToAscii;
    private String topmenu;
    private String language;
    /**
     * Supplies every localized label through Return_Lang. setLanguage sets its language, so labels
     * built before that call use whatever language it starts with.
     */
    private final Language lang_data = new Language();
    private String Logo;
    /**
     * Holds the current row class between getRowColor calls; it starts at "evenrow_", so the first
     * toggle yields "oddrow_".
     */
    private String SelectedRowClass = "evenrow_";
    private int iCountedSavedProfiles = 1;
    private LicenseInstalled licInstalled = new LicenseInstalled(true);
    /**
     * Prefix for every menu link built in getTopmenu, for example "/app" gives
     * "/app/webapp/user_main.xhtml".
     */
    private final String CONTEXT_PATH;
    private PgSQL pgSql = new PgSQL();
    /**
     * Both Google fields are reset on every getTopmenu call from database parameters, so their
     * values only reflect the latest menu build.
     */
    private boolean showGoogleSignInButton = false;
    private String customerIdGoogle = "";

    public LegacyWebTools(String contextPath) {
        this.CONTEXT_PATH = contextPath;
    }

    /**
     * Replaces each listed lower- and upper-case accented letter with its named HTML entity, one
     * replaceAll pass per letter, for example "Åsa" becomes "&Aring;sa". The patterns are single
     * literal letters, so regex rules never change the match. All other characters pass through
     * unchanged, and a null argument throws NullPointerException at the first call.
     */
    private String sFormat_String_HTML(String sData) {
        sData = sData.replaceAll("å", "&aring;");
        sData = sData.replaceAll("Å", "&Aring;");
        sData = sData.replaceAll("ä", "&auml;");
        sData = sData.replaceAll("Ä", "&Auml;");
        sData = sData.replaceAll("ö", "&ouml;");
        sData = sData.replaceAll("Ö", "&Ouml;");
        sData = sData.replaceAll("à", "&agrave;");
        sData = sData.replaceAll("À", "&Agrave;");
        sData = sData.replaceAll("á", "&aacute;");
        sData = sData.replaceAll("Á", "&Aacute;");
        sData = sData.replaceAll("ø", "&oslash;");
        sData = sData.replaceAll("Ø", "&Oslash;");
        sData = sData.replaceAll("æ", "&aelig;");
        sData = sData.replaceAll("Æ", "&AElig;");
        sData = sData.replaceAll("è", "&egrave;");
        sData = sData.replaceAll("È", "&Egrave;");
        sData = sData.replaceAll("é", "&eacute;");
        sData = sData.replaceAll("É", "&Eacute;");
        sData = sData.replaceAll("ü", "&uuml;");
        sData = sData.replaceAll("Ü", "&Uuml;");
        sData = sData.replaceAll("ß", "&szlig;");
        sData = sData.replaceAll("ï", "&iuml;");
        sData = sData.replaceAll("Ï", "&Iuml;");
        sData = sData.replaceAll("ç", "&ccedil;");
        sData = sData.replaceAll("Ç", "&Ccedil;");

        return sData;
    }

    /**
     * Folds accented letters to plain ASCII, expanding some to two letters: "Straße" becomes
     * "Strasse" and "Æble" becomes "AEble". Letters that are not listed are left as they are, and
     * null input throws NullPointerException.
     */
    private String sFormat_String_ASCII(String sData) {
        sData = sData.replaceAll("å", "a");
        sData = sData.replaceAll("Å", "A");
        sData = sData.replaceAll("ä", "a");
        sData = sData.replaceAll("Ä", "A");
        sData = sData.replaceAll("ö", "o");
        sData = sData.replaceAll("Ö", "O");
        sData = sData.replaceAll("à", "a");
        sData = sData.replaceAll("À", "A");
        sData = sData.replaceAll("á", "a");
        sData = sData.replaceAll("Á", "A");
        sData = sData.replaceAll("ø", "o");
        sData = sData.replaceAll("Ø", "O");
        sData = sData.replaceAll("æ", "ae");
        sData = sData.replaceAll("Æ", "AE");
        sData = sData.replaceAll("è", "e");
        sData = sData.replaceAll("È", "E");
        sData = sData.replaceAll("é", "e");
        sData = sData.replaceAll("É", "E");
        sData = sData.replaceAll("ü", "u");
        sData = sData.replaceAll("Ü", "U");
        sData = sData.replaceAll("ß", "ss");
        sData = sData.replaceAll("ï", "i");
        sData = sData.replaceAll("Ï", "I");

        return sData;
    }

    /**
     * Returns null for null input. Characters are handled one at a time in a single pass, so an
     * existing entity is escaped again: "&lt;" becomes "&amp;lt;". Quotes are escaped so the
     * result can sit inside a quoted attribute value.
     */
    private static String escapeHtml(String sData) {
        if (sData == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(sData.length());
        for (int i = 0; i < sData.length(); i++) {
            char c = sData.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Stores the converted text in a field before returning it, so the field only holds the result
     * of the latest call, including the calls getLanguageList makes.
     */
    public String getConvertStringToHtml(String sData) {
        convertStringToHtml = sFormat_String_HTML(sData);

        return convertStringToHtml;
    }

    public String getConvertNoAsciiToAscii(String sData) {

        this.convertNoAsciiToAscii = sFormat_String_ASCII(sData);

        return convertNoAsciiToAscii;
    }

    /**
     * setActive selects which entry gets a bold label: 1 account, 2 history, 3 on-hold printouts,
     * 4 my documents, 5 printers, 6 web print; any other value leaves every entry plain. In exam
     * mode the account and document entries point to the exam pages with exam titles. The print
     * icon, the account sub-links, history, printouts, documents, web print, printers and help are
     * all left out.
     */
    public String getTopmenu(boolean show_myaccount, boolean allow_edit_account, boolean allow_move_balance, boolean show_history, boolean show_printouts, boolean show_mydoc, boolean show_printers, boolean showLogOutButton, int setActive, String BrowserType, String sLocation, boolean userLimited, boolean showWebShop, String manual_url, boolean examMode, boolean showWebPrint) {

        String userMainPage = "user_main.xhtml";
        String userMyDocPage = "mydoc.xhtml";
        String myDocMenuTitle = this.lang_data.Return_Lang("$Url_MyDoc");
        String webprint = "webprint.xhtml";
        if (examMode) {
            userMainPage = "user_main_exam.xhtml";
            userMyDocPage = "mydoc_exam.xhtml";
            myDocMenuTitle = this.lang_data.Return_Lang("$Message_UploadFile");
        }

        //Show or not Sign In button
        showGoogleSignInButton = pgSql.Get_Gespage_Par_Google_Authon("authenticate_using_google_enabled", "no").equals("yes");

        if (showGoogleSignInButton) {
            // The default is a single space, so trim turns a missing client id into an empty
            // string rather than leaving a space in the meta tag.
            customerIdGoogle = pgSql.Get_Gespage_Par_Google_Authon("customer_Id_Google", " ").trim();
        } else {
            customerIdGoogle = "";
        }

        topmenu = "<script type=\"text/javascript\" src=\"https://www.google.com/recaptcha/api.js\"></script>";

        // Plain assignment, not concatenation, so the menu markup starts fresh here on every call.
        this.topmenu = "        <div style=\"width: 730px; margin-left: auto; margin-right: auto;\" >\n";
        this.topmenu = this.topmenu + "            <div  class=\"menu2\">\n";
        this.topmenu = this.topmenu + "                \n";
        this.topmenu = this.topmenu + "                <ul>\n";

        // An empty sLocation keeps the icons relative to the page; any other value is their root.
        if (sLocation != null) {
            String sImageLocation = "../image/gicon/print_16.png";
            if (!sLocation.isEmpty()) {
                sImageLocation = sLocation + "/image/gicon/print_16.png";
            }

            // Outside exam mode the account entry uses the normal account label; exam mode swaps
            // it for the exam main menu label.
            String accountMenu = this.lang_data.Return_Lang("$Url_Account");
            if (!examMode) {
                this.topmenu = this.topmenu + "                    <li><div class=\"printpage\"><img onclick=\"javascript:window.print()\" style=\"border: 0px solid; width: 16px; height: 16px;\" alt=\"\" title=\"" + this.lang_data.Return_Lang("$Message_Print_Page") + "\" src=\"" + sImageLocation + "\"/>";
                this.topmenu = this.topmenu + "                    </div></li>\n";
            } else {
                accountMenu = this.lang_data.Return_Lang("$Message_Exam_MainMenu");
            }

            if (show_myaccount) {
                if (setActive == 1) {
                    this.topmenu = this.topmenu + "                    <li><a class=\"menu2one\" href=\"" + CONTEXT_PATH + "/webapp/" + userMainPage + "\"><b>" + accountMenu + "</b></a>\n";
                } else {
                    this.topmenu = this.topmenu + "                    <li><a class=\"menu2one\" href=\"" + CONTEXT_PATH + "/webapp/" + userMainPage + "\">" + accountMenu + "</a>\n";
                }

                // The sub-links are nested in a table inside the account list item. In exam mode
                // the table and its inner list are still written, just with no links in them.
                this.topmenu = this.topmenu + "                        <table>\n";
                this.topmenu = this.topmenu + "                            <tbody>\n";
                this.topmenu = this.topmenu + "                                <tr>\n";
                this.topmenu = this.topmenu + "                                    <td>\n";
                this.topmenu = this.topmenu + "                                        <ul>\n";

                if (!examMode) {

                    if (showWebShop && userLimited) {
                        this.topmenu = this.topmenu + "                                            <li><a href=\"" + CONTEXT_PATH + "/webapp/users/webshop.jsp\">" + this.lang_data.Return_Lang("$Url_InputMoney") + "</a></li>\n";
                    }

                    // Moving balance needs both flags, as does the web shop link above; editing
                    // the account depends only on its own flag.
                    if (userLimited & allow_move_balance) {
                        this.topmenu = this.topmenu + "                                            <li><a href=\"" + CONTEXT_PATH + "/webapp/users/move_main.jsp\">" + this.lang_data.Return_Lang("$Url_MoveBalance") + "</a></li>\n";
                    }

                    if (allow_edit_account) {
                        this.topmenu = this.topmenu + "                                            <li><a href=\"" + CONTEXT_PATH + "/webapp/edituseraccount.xhtml\">" + this.lang_data.Return_Lang("$Url_EditUser") + "</a></li>\n";
                    }
                }
                this.topmenu = this.topmenu + "                                        </ul>\n";
                this.topmenu = this.topmenu + "                                    </td>\n";
                this.topmenu = this.topmenu + "                                </tr>\n";
                this.topmenu = this.topmenu + "                                \n";
                this.topmenu = this.topmenu + "                            </tbody>\n";
                this.topmenu = this.topmenu + "                        </table>\n";
                this.topmenu = this.topmenu + "                    </li>\n";
            }

            if (show_history && !examMode) {
                if (setActive == 2) {
                    this.topmenu = this.topmenu + "                    <li><a class=\"menu2two\" href=\"" + CONTEXT_PATH + "/webapp/history_main.xhtml\"><b>" + this.lang_data.Return_Lang("$Url_History") + "</b></a>\n";
                } else {
                    this.topmenu = this.topmenu + "                    <li><a class=\"menu2two\" href=\"" + CONTEXT_PATH + "/webapp/history_main.xhtml\">" + this.lang_data.Return_Lang("$Url_History") + "</a>\n";
                }
                this.topmenu = this.topmenu + "                    </li>\n";
            }

            if (show_printouts && !examMode) {
                if (setActive == 3) {
                    this.topmenu = this.topmenu + "                    <li><a class=\"menu2three\" href=\"" + CONTEXT_PATH + "/webapp/users/prnow.jsp\"><b>" + this.lang_data.Return_Lang("$Url_OnHold") + "</b></a>\n";
                } else {
                    this.topmenu = this.topmenu + "                    <li><a class=\"menu2three\" href=\"" + CONTEXT_PATH + "/webapp/users/prnow.jsp\">" + this.lang_data.Return_Lang("$Url_OnHold") + "</a>\n";
                }
                this.topmenu = this.topmenu + "                    </li>\n";
            }

            if (show_mydoc && !examMode) {
                if (setActive == 4) {
                    // The anchor is left open here and closed, together with the list item, by the
                    // shared line after the if/else. The web print and printers entries below
                    // follow the same pattern.
                    this.topmenu = this.topmenu + "                    <li><a class=\"menu2four\" href=\"" + CONTEXT_PATH + "/webapp/" + userMyDocPage + "\"><b>" + myDocMenuTitle + "</b>\n";
                } else {
                    this.topmenu = this.topmenu + "                    <li><a class=\"menu2four\" href=\"" + CONTEXT_PATH + "/webapp/" + userMyDocPage + "\">" + myDocMenuTitle + "\n";
                }
                this.topmenu = this.topmenu + "                    </a></li>\n";
            }
            
            //webprint
             if (showWebPrint && !examMode) {
                if (setActive == 6) {
                    this.topmenu = this.topmenu + "                    <li><a class=\"menu2four\" href=\"" + CONTEXT_PATH + "/webapp/" + webprint + "\"><b>" + this.lang_data.Return_Lang("$Message_eterminal_print") + "</b>\n";
                } else {
                    this.topmenu = this.topmenu + "                    <li><a class=\"menu2four\" href=\"" + CONTEXT_PATH + "/webapp/" + webprint + "\">" + this.lang_data.Return_Lang("$Message_eterminal_print") + "\n";
                }
                this.topmenu = this.topmenu + "                    </a></li>\n";
            }

            if (show_printers && !examMode) {
                if (setActive == 5) {
                    this.topmenu = this.topmenu + "                    <li><a class=\"menu2five\" href=\"" + CONTEXT_PATH + "/webapp/users/myprinters.jsp\"><b>" + this.lang_data.Return_Lang("$Url_MyPrinters") + "</b>\n";
                } else {
                    this.topmenu = this.topmenu + "                    <li><a class=\"menu2five\" href=\"" + CONTEXT_PATH + "/webapp/users/myprinters.jsp\">" + this.lang_data.Return_Lang("$Url_MyPrinters") + "\n";
                }
                this.topmenu = this.topmenu + "                    </a></li>\n";
            }

            if (showLogOutButton) {
                // The onclick calls signOut, which the script block at the end of this method
                // defines only when Google sign-in is enabled.
                this.topmenu = this.topmenu + "                    <li><a class=\"menu2six\" href=\"" + CONTEXT_PATH + "/webapp/users/logout.jsp\" onclick=\"signOut();\">" + this.lang_data.Return_Lang("$Url_Logout") + "</a>\n";
                this.topmenu = this.topmenu + "                    </li>\n";
            }

            if (!examMode) {
                // The help icon path is worked out the same way as the print icon: relative when
                // sLocation is empty, otherwise rooted at sLocation. Here sLocation is already
                // known to be non-null.
                sImageLocation = "../image/gicon/help_16.png";
                if (!sLocation.isEmpty()) {
                    sImageLocation = sLocation + "/image/gicon/help_16.png";
                }
                // The manual URL goes through escapeHtml because it lands inside a quoted href
                // attribute.
                this.topmenu = this.topmenu + "                    <li><div class=\"iconmenulink\"><a href=\"" + escapeHtml(manual_url) + "\" target=\"_blank\"><img style=\"border: 0px solid; width: 16px; height: 16px; padding-top: 5px;\" alt=\"\" title=\"" + this.lang_data.Return_Lang("$Message_Help") + "\" src=\"" + sImageLocation + "\"/></a>";
                this.topmenu = this.topmenu + "                    </div></li>\n";
            } 
        }

        this.topmenu = this.topmenu + "                </ul>\n";
        this.topmenu = this.topmenu + "            </div>\n";
        this.topmenu = this.topmenu + "        </div>\n";

        
         // The script is appended after the menu's closing divs. It adds the
         // google-signin-client_id meta tag to the page head and defines signOut and onLoad. It
         // then loads the Google platform script, whose onload parameter calls onLoad to start
         // auth2.
         if (showGoogleSignInButton) {
            topmenu = topmenu + " <script type=\"text/javascript\">";
            topmenu = topmenu + "var meta = document.createElement('meta');";
            topmenu = topmenu + "meta.setAttribute('name', 'google-signin-client_id');";
            topmenu = topmenu + "meta.setAttribute('content', '" + customerIdGoogle + "');";
            topmenu = topmenu + "document.getElementsByTagName('head')[0].appendChild(meta);";
            topmenu = topmenu + "function signOut() {";
            topmenu = topmenu + "var auth2 = gapi.auth2.getAuthInstance();";
            topmenu = topmenu + "auth2.signOut().then(function () {";
            topmenu = topmenu + "console.log('User signed out.');";
            topmenu = topmenu + "});";
            topmenu = topmenu + "}";
            topmenu = topmenu + "function onLoad() {";
            topmenu = topmenu + "gapi.load('auth2', function() {";
            topmenu = topmenu + "gapi.auth2.init();";
            topmenu = topmenu + "});";
            topmenu = topmenu + " }";
            topmenu = topmenu + "</script>";
           topmenu = topmenu + "<script src=\"https://apis.google.com/js/platform.js?onload=onLoad\" async=\"async\" defer=\"defer\"></script>";
        }
        
        
        return topmenu;
    }

    /**
     * Toggles between "evenrow_" and "oddrow_" unless bKeep is true, and returns the class now
     * held. Calls with false give "oddrow_", "evenrow_", "oddrow_" in turn, while true repeats the
     * last class, for example to keep a continuation row the same colour. matches needs the whole
     * string to equal the pattern, which here is literal text.
     */
    public String getRowColor(boolean bKeep) {
        String sODD = "oddrow_";
        String sEven = "evenrow_";
        if (!bKeep) {
            if (SelectedRowClass.matches(sEven)) {
                SelectedRowClass = sODD;
            } else {
                SelectedRowClass = sEven;
            }
        }
        return SelectedRowClass;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        // Passes the language to lang_data before storing it, so every later Return_Lang call uses
        // it.
        lang_data.setLanguage(language);

        this.language = language;

    }

    /**
     * Appends a slash only to a non-empty path, so "/app" gives "/app/image/logo/logo_cloud.jpg"
     * and "" gives the relative "image/logo/logo_cloud.jpg". A null path throws
     * NullPointerException. The result is also kept in the Logo field.
     */
    public String getLogo(boolean useCustomLogo, String contextPath) {

        if (!contextPath.isEmpty()) {
            contextPath = contextPath + "/";
        }

        if (useCustomLogo) {
            this.Logo = contextPath + "doDownloadData?file_name=user_logo.jpg&name=logo.jpg&type=6";
        } else {
            this.Logo = contextPath + "image/logo/logo_cloud.jpg";
        }

        return this.Logo;
    }

    /**
     * Returns two entries: index 0 is the form and select markup, index 1 echoes selectedPrinter.
     * Every list element is cast to doc_device, so any other type throws ClassCastException.
     */
    public String[] getPrinterDropDownList(String selectedPrinter, String sPage, List list, String All) {

        String[] listbox = new String[2];

        listbox[0] = "<form method=\"post\" name=\"selected_m\" action=\"" + escapeHtml(sPage) + "\">\n";
        listbox[0] = listbox[0] + "<select name=\"show_prn\"  onchange=\"document.selected_m.submit()\">\n";
        // The "all" option, sent as value GEPSAll, is preselected when selectedPrinter equals the
        // All label or is empty; otherwise a printer whose full name matches can carry the
        // selection.
        if (!selectedPrinter.equals(All) && !selectedPrinter.isEmpty()) {
            listbox[0] = listbox[0] + "<option  value = \"GEPSAll\">\n";
            listbox[0] = listbox[0] + All + "</option >\n";
        } else {
            listbox[0] = listbox[0] + "<option  value = \"GEPSAll\" selected=\"selected\">\n";
            listbox[0] = listbox[0] + All + "</option >\n";
        }

        // Walks the list from last to first, so the options appear in reverse list order after the
        // "all" option.
        for (int i = list.size() - 1; i >= 0; i--) {
            doc_device doc_dev = (doc_device) list.get(i);
            // Matching uses the full printer name while the visible text is the short name.
            // Devices with an empty short name are skipped whether or not they match.
            if (selectedPrinter.equals(doc_dev.getFullPrinterName())) {
                if (!doc_dev.getPrinter_name().isEmpty()) {
                    listbox[0] = listbox[0] + "<option  value = \"" + escapeHtml(doc_dev.getFullPrinterName()) + "\" selected=\"selected\">\n";
                    listbox[0] = listbox[0] + escapeHtml(doc_dev.getPrinter_name()) + "</option >\n";
                }
            } else {
                if (!doc_dev.getPrinter_name().isEmpty()) {
                    listbox[0] = listbox[0] + "<option  value = \"" + escapeHtml(doc_dev.getFullPrinterName()) + "\">\n";
                    listbox[0] = listbox[0] + escapeHtml(doc_dev.getPrinter_name()) + "</option >\n";
                }
            }
        }

        // matches needs the whole string, so only an sPage of exactly "mydoc" leaves the select
        // and form open. In that case the caller must add its own closing tags.
        if (!sPage.matches("mydoc")) {
            listbox[0] = listbox[0] + "</select>\n";
            listbox[0] = listbox[0] + "</form>\n";
        }

        listbox[1] = selectedPrinter;

        return listbox;
    }

    public String getLanguageList(String sLanguage) {
        String sOptionList = "";
        String sSelected = "";
        // LANGUAGE_TWO_LETTER and LANGUAGE_FULLNAME are read with the same index, so the full-name
        // array needs at least as many entries as the code array.
        for (int i = 0; Language.LANGUAGE_TWO_LETTER.length - 1 >= i; i++) {
            sSelected = "";
            if (Language.LANGUAGE_TWO_LETTER[i].equals(sLanguage)) {
                sSelected = "selected=\"selected\"";
            }
            // Only option elements are returned, with no select wrapper. The display name goes
            // through the accented-entity conversion, and the selected attribute is placed
            // straight after the closing quote of value. If sLanguage matches no code, no option
            // is marked selected.
            sOptionList = sOptionList + "<option value=\"" + Language.LANGUAGE_TWO_LETTER[i] + "\"" + sSelected + " >" + this.getConvertStringToHtml(Language.LANGUAGE_FULLNAME[i]) + "</option>\n";

        }
        return sOptionList;
    }
}
