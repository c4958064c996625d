/*
 * Holds the prices of a terminal as a JAXB root element. There are twelve doubles: colour prices
 * for scan, copy, print and fax, and black-and-white prices for scan, copy, print and pax, with A4
 * and A3 variants for copy and print. Each price is reached only through its own getter and
 * setter, and no price depends on another.
 */
package se.zalrodex.memory.eterminal;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * There is no accessor-type annotation, so JAXB binds the public getter/setter pairs. Each element
 * name therefore comes from its accessor, e.g. getCopyBWPriceA4 gives copyBWPriceA4, and renaming
 * an accessor renames the XML element.
 */
@XmlRootElement
public class TerminalPriceList {

    /**
     * Every price starts at -1. A price that was never set, or whose element is absent when
     * unmarshalling, keeps -1 and can be told apart from a real price of 0.
     */
    private double scanColorPrice = -1;
    private double copyColorPriceA4= -1;
    private double copyColorPriceA3= -1;
    private double printColorPriceA4= -1;
    private double printColorPriceA3= -1;
    private double faxColorPrice= -1;
    private double scanBWPrice= -1;
    private double copyBWPriceA4= -1;
    private double copyBWPriceA3= -1;
    private double printBWPriceA4= -1;
    private double printBWPriceA3= -1;
    /**
     * The accessors getPaxBWPrice and setPaxBWPrice use this same spelling, so the bound XML
     * element is paxBWPrice.
     */
    private double paxBWPrice= -1;



    public double getScanColorPrice() {
        return scanColorPrice;
    }

    public void setScanColorPrice(double scanColorPrice) {
        this.scanColorPrice = scanColorPrice;
    }

    public double getCopyColorPriceA4() {
        return copyColorPriceA4;
    }

    public void setCopyColorPriceA4(double copyColorPriceA4) {
        this.copyColorPriceA4 = copyColorPriceA4;
    }

    public double getCopyColorPriceA3() {
        return copyColorPriceA3;
    }

    public void setCopyColorPriceA3(double copyColorPriceA3) {
        this.copyColorPriceA3 = copyColorPriceA3;
    }

    public double getPrintColorPriceA4() {
        return printColorPriceA4;
    }

    public void setPrintColorPriceA4(double printColorPriceA4) {
        this.printColorPriceA4 = printColorPriceA4;
    }

    public double getPrintColorPriceA3() {
        return printColorPriceA3;
    }

    public void setPrintColorPriceA3(double printColorPriceA3) {
        this.printColorPriceA3 = printColorPriceA3;
    }

    public double getFaxColorPrice() {
        return faxColorPrice;
    }

    public void setFaxColorPrice(double faxColorPrice) {
        this.faxColorPrice = faxColorPrice;
    }

    public double getScanBWPrice() {
        return scanBWPrice;
    }

    public void setScanBWPrice(double scanBWPrice) {
        this.scanBWPrice = scanBWPrice;
    }

    public double getCopyBWPriceA4() {
        return copyBWPriceA4;
    }

    public void setCopyBWPriceA4(double copyBWPriceA4) {
        this.copyBWPriceA4 = copyBWPriceA4;
    }

    public double getCopyBWPriceA3() {
        return copyBWPriceA3;
    }

    public void setCopyBWPriceA3(double copyBWPriceA3) {
        this.copyBWPriceA3 = copyBWPriceA3;
    }

    public double getPrintBWPriceA4() {
        return printBWPriceA4;
    }

    public void setPrintBWPriceA4(double printBWPriceA4) {
        this.printBWPriceA4 = printBWPriceA4;
    }

    public double getPrintBWPriceA3() {
        return printBWPriceA3;
    }

    public void setPrintBWPriceA3(double printBWPriceA3) {
        this.printBWPriceA3 = printBWPriceA3;
    }

    public double getPaxBWPrice() {
        return paxBWPrice;
    }

    public void setPaxBWPrice(double paxBWPrice) {
        this.paxBWPrice = paxBWPrice;
    }
}
