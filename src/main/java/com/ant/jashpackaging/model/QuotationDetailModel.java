/*
 * Carries one product quotation as Gson reads it from JSON. The top level holds a response string
 * and a message, and a nested Data object holds the product identifiers, material and lamination
 * choices, cost lines, running totals, percentages and tax. Every value is a String, and each
 * getter returns exactly what was last decoded or set. No total is ever recomputed from its parts,
 * so calling setGstPer leaves gstVal and grandtotal unchanged. Keys are bound through
 * @SerializedName and mix spellings and letter cases, so they must match the server's JSON
 * exactly.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuotationDetailModel {

    /**
     * Read as text; a numeric value under this key arrives as its string form.
     */
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the response has no "data" key; check it before calling any Data getter.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class holding a single quotation rather than a list; every field stays null
     * if its key is absent.
     */
    public class Data {

        /**
         * Identifiers are kept as strings, so "ProductId": 42 is read as "42" and must be parsed
         * before numeric use.
         */
        @SerializedName("ProductId")
        @Expose
        private String productId;
        @SerializedName("ProductQuoteId")
        @Expose
        private String productQuoteId;
        /**
         * The key is "Papertypeid" with lower-case letters after the first; a response sending
         * "PaperTypeId" would leave this field null.
         */
        @SerializedName("Papertypeid")
        @Expose
        private String papertypeid;
        @SerializedName("SheetSize")
        @Expose
        private String sheetSize;
        /**
         * These three keys are all lower case, unlike ProductId and ProductQuoteId above, and each
         * must match as written.
         */
        @SerializedName("itemname")
        @Expose
        private String itemname;
        @SerializedName("partyname")
        @Expose
        private String partyname;
        @SerializedName("productcode")
        @Expose
        private String productcode;
        @SerializedName("NumberofUps")
        @Expose
        private String numberofUps;
        /**
         * The Java field is uRL and its accessors are getURL and setURL; the value is stored as
         * received, with no checking of its form.
         */
        @SerializedName("URL")
        @Expose
        private String uRL;

        /**
         * The material choices are held as raw strings; a second set is kept separately in
         * flutetype1 and plainpaper1 further down.
         */
        @SerializedName("flutetype")
        @Expose
        private String flutetype;
        @SerializedName("metpet")
        @Expose
        private String metpet;
        @SerializedName("bopp")
        @Expose
        private String bopp;
        @SerializedName("thermal")
        @Expose
        private String thermal;
        @SerializedName("top")
        @Expose
        private String top;
        @SerializedName("plainpaper")
        @Expose
        private String plainpaper;
        /**
         * The JSON key, not the Java field name, decides the mapping. Renaming the field keeps
         * decoding intact, but editing the annotation string changes which key is read.
         */
        @SerializedName("conversoncost_perkg")
        @Expose
        private String conversoncostPerkg;
        @SerializedName("conversoncost_persheet")
        @Expose
        private String conversoncostPersheet;
        @SerializedName("transport_persheet_cost")
        @Expose
        private String transportPersheetCost;
        /**
         * The per-step charges are stored independently of the totals below; setting one does not
         * change firsttotal, secondtotal or thirdtotal.
         */
        @SerializedName("printing_charge")
        @Expose
        private String printingCharge;
        @SerializedName("punching_charge")
        @Expose
        private String punchingCharge;
        @SerializedName("pasting_charge")
        @Expose
        private String pastingCharge;
        @SerializedName("transport_per_kg")
        @Expose
        private String transportPerKg;
        /**
         * The running totals are values as received, not sums this class computes. Code that edits
         * a charge through a setter must also set any total that depends on it.
         */
        @SerializedName("firsttotal")
        @Expose
        private String firsttotal;
        @SerializedName("secondtotal")
        @Expose
        private String secondtotal;
        /**
         * The percentage and its value are separate strings. For example, "packaging_per":"5" with
         * "packaging_per_val":"50" is kept as given, and nothing here checks that one follows from
         * the other.
         */
        @SerializedName("packaging_per")
        @Expose
        private String packagingPer;
        @SerializedName("packaging_per_val")
        @Expose
        private String packagingPerVal;
        @SerializedName("thirdtotal")
        @Expose
        private String thirdtotal;
        /**
         * The key "firsttotal_cost" lands in finaltotal and is returned by getFinaltotal(), not
         * getFirsttotal(). Any code that needs the "firsttotal_cost" value must call
         * getFinaltotal.
         */
        @SerializedName("firsttotal_cost")
        @Expose
        private String finaltotal;
        @SerializedName("permonocost")
        @Expose
        private String permonocost;
        @SerializedName("grandtotal")
        @Expose
        private String grandtotal;
        /**
         * Same pairing rule as packaging: the GST percentage and its amount arrive and stay as two
         * independent strings.
         */
        @SerializedName("gst_per")
        @Expose
        private String gstPer;
        @SerializedName("gst_val")
        @Expose
        private String gstVal;
        /**
         * The profit percentage and profit value are likewise stored separately, with no
         * arithmetic between them.
         */
        @SerializedName("profit_per")
        @Expose
        private String profitPer;
        @SerializedName("profit_per_val")
        @Expose
        private String profitPerVal;

        /**
         * The field name keeps the underscore from its key, so its accessors are
         * getFirsttotal_weight and setFirsttotal_weight.
         */
        @SerializedName("firsttotal_weight")
        @Expose
        private String firsttotal_weight;

        /**
         * A second flute type, read from its own key and not linked to flutetype.
         */
        @SerializedName("flutetype1")
        @Expose
        private String flutetype1;

        @SerializedName("plainpaper1")
        @Expose
        private String plainpaper1;

        /**
         * The transport and conversion weights follow the same underscore naming in their
         * accessors, and, like the other fields, hold text.
         */
        @SerializedName("transport_weight")
        @Expose
        private String transport_weight;

        @SerializedName("conversion_weight")
        @Expose
        private String conversion_weight;

        /**
         * The lamination choices are text. The micron and per-kg price must be parsed before
         * arithmetic; for example, "12" becomes 12 only after Integer.parseInt or a similar call.
         */
        @SerializedName("laminationmethod")
        @Expose
        private String laminationmethod;

        @SerializedName("laminationtype")
        @Expose
        private String laminationtype;

        @SerializedName("laminationmicron")
        @Expose
        private String laminationmicron;

        @SerializedName("laminationperkgprice")
        @Expose
        private String laminationperkgprice;

        /**
         * Accessors are not in field order; Gson uses the fields directly, so this ordering has no
         * effect on decoding.
         */
        public String getLaminationmethod() {
            return laminationmethod;
        }

        public void setLaminationmethod(String laminationmethod) {
            this.laminationmethod = laminationmethod;
        }

        public String getLaminationtype() {
            return laminationtype;
        }

        public void setLaminationtype(String laminationtype) {
            this.laminationtype = laminationtype;
        }

        public String getLaminationmicron() {
            return laminationmicron;
        }

        public void setLaminationmicron(String laminationmicron) {
            this.laminationmicron = laminationmicron;
        }

        public String getLaminationperkgprice() {
            return laminationperkgprice;
        }

        public void setLaminationperkgprice(String laminationperkgprice) {
            this.laminationperkgprice = laminationperkgprice;
        }

        public String getThermal() {
            return thermal;
        }

        public void setThermal(String thermal) {
            this.thermal = thermal;
        }

        public String getTransport_weight() {
            return transport_weight;
        }

        public void setTransport_weight(String transport_weight) {
            this.transport_weight = transport_weight;
        }

        public String getConversion_weight() {
            return conversion_weight;
        }

        public void setConversion_weight(String conversion_weight) {
            this.conversion_weight = conversion_weight;
        }

        public String getFlutetype1() {
            return flutetype1;
        }

        public void setFlutetype1(String flutetype1) {
            this.flutetype1 = flutetype1;
        }

        public String getPlainpaper1() {
            return plainpaper1;
        }

        public void setPlainpaper1(String plainpaper1) {
            this.plainpaper1 = plainpaper1;
        }

        public String getFirsttotal_weight() {
            return firsttotal_weight;
        }

        public void setFirsttotal_weight(String firsttotal_weight) {
            this.firsttotal_weight = firsttotal_weight;
        }

        public String getURL() {
            return uRL;
        }

        public void setURL(String uRL) {
            this.uRL = uRL;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductQuoteId() {
            return productQuoteId;
        }

        public void setProductQuoteId(String productQuoteId) {
            this.productQuoteId = productQuoteId;
        }

        public String getPapertypeid() {
            return papertypeid;
        }

        public void setPapertypeid(String papertypeid) {
            this.papertypeid = papertypeid;
        }

        public String getSheetSize() {
            return sheetSize;
        }

        public void setSheetSize(String sheetSize) {
            this.sheetSize = sheetSize;
        }

        public String getNumberofUps() {
            return numberofUps;
        }

        public void setNumberofUps(String numberofUps) {
            this.numberofUps = numberofUps;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getPartyname() {
            return partyname;
        }

        public void setPartyname(String partyname) {
            this.partyname = partyname;
        }

        public String getProductcode() {
            return productcode;
        }

        public void setProductcode(String productcode) {
            this.productcode = productcode;
        }

        public String getFirsttotal() {
            return firsttotal;
        }

        public void setFirsttotal(String firsttotal) {
            this.firsttotal = firsttotal;
        }

        public String getTransportPerKg() {
            return transportPerKg;
        }

        public void setTransportPerKg(String transportPerKg) {
            this.transportPerKg = transportPerKg;
        }

        public String getTransportPersheetCost() {
            return transportPersheetCost;
        }

        public void setTransportPersheetCost(String transportPersheetCost) {
            this.transportPersheetCost = transportPersheetCost;
        }

        public String getPrintingCharge() {
            return printingCharge;
        }

        public void setPrintingCharge(String printingCharge) {
            this.printingCharge = printingCharge;
        }

        public String getPunchingCharge() {
            return punchingCharge;
        }

        public void setPunchingCharge(String punchingCharge) {
            this.punchingCharge = punchingCharge;
        }

        public String getPastingCharge() {
            return pastingCharge;
        }

        public void setPastingCharge(String pastingCharge) {
            this.pastingCharge = pastingCharge;
        }

        public String getSecondtotal() {
            return secondtotal;
        }

        public void setSecondtotal(String secondtotal) {
            this.secondtotal = secondtotal;
        }

        public String getPackagingPer() {
            return packagingPer;
        }

        public void setPackagingPer(String packagingPer) {
            this.packagingPer = packagingPer;
        }

        public String getPackagingPerVal() {
            return packagingPerVal;
        }

        public void setPackagingPerVal(String packagingPerVal) {
            this.packagingPerVal = packagingPerVal;
        }

        public String getThirdtotal() {
            return thirdtotal;
        }

        public void setThirdtotal(String thirdtotal) {
            this.thirdtotal = thirdtotal;
        }

        public String getProfitPer() {
            return profitPer;
        }

        public void setProfitPer(String profitPer) {
            this.profitPer = profitPer;
        }

        public String getProfitPerVal() {
            return profitPerVal;
        }

        public void setProfitPerVal(String profitPerVal) {
            this.profitPerVal = profitPerVal;
        }

        public String getFinaltotal() {
            return finaltotal;
        }

        public void setFinaltotal(String finaltotal) {
            this.finaltotal = finaltotal;
        }

        public String getPermonocost() {
            return permonocost;
        }

        public void setPermonocost(String permonocost) {
            this.permonocost = permonocost;
        }

        public String getGstPer() {
            return gstPer;
        }

        public void setGstPer(String gstPer) {
            this.gstPer = gstPer;
        }

        public String getGstVal() {
            return gstVal;
        }

        public void setGstVal(String gstVal) {
            this.gstVal = gstVal;
        }

        public String getGrandtotal() {
            return grandtotal;
        }

        public void setGrandtotal(String grandtotal) {
            this.grandtotal = grandtotal;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getMetpet() {
            return metpet;
        }

        public void setMetpet(String metpet) {
            this.metpet = metpet;
        }

        public String getBopp() {
            return bopp;
        }

        public void setBopp(String bopp) {
            this.bopp = bopp;
        }

        public String getFlutetype() {
            return flutetype;
        }

        public void setFlutetype(String flutetype) {
            this.flutetype = flutetype;
        }

        public String getPlainpaper() {
            return plainpaper;
        }

        public void setPlainpaper(String plainpaper) {
            this.plainpaper = plainpaper;
        }

        public String getConversoncostPerkg() {
            return conversoncostPerkg;
        }

        public void setConversoncostPerkg(String conversoncostPerkg) {
            this.conversoncostPerkg = conversoncostPerkg;
        }

        public String getConversoncostPersheet() {
            return conversoncostPersheet;
        }

        public void setConversoncostPersheet(String conversoncostPersheet) {
            this.conversoncostPersheet = conversoncostPersheet;
        }
    }
}
