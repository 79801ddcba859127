/*
 * Holds one parsed product-development record: a response and message pair, a print URL read from
 * the "URL" key, a display flag, and one nested object per production stage. The stages run from
 * keyline, paper and colour printing through lamination, punching, window pasting, gluing,
 * packaging, corrugation and hot foil to the estimate totals. Gson fills each field by its
 * @SerializedName key, and callers walk from the root getters into the stage objects and their
 * lists. Every scalar except PrintingMachineName is a String, so callers parse numbers themselves.
 * The nested types are non-static inner classes, and no method here computes or checks anything.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance built in code starts with every
 * field null. A screen or test that creates one by hand must set each stage object it later reads
 * through the getters.
 */
public class ProductDevelopmentDetailModel {

    /**
     * Holds the "response" key exactly as sent, with no trimming or case change. A status check
     * against it must match the server's text exactly using equals, and the field is null when the
     * key is missing.
     */
    @Expose
    @SerializedName("response")
    private String response;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The JSON key is "URL" while the field and accessors say printUrl. Renaming the field or its
     * getters leaves the wire format alone, but editing the annotation changes which key Gson
     * reads.
     */
    @Expose
    @SerializedName("URL")
    private String printUrl;
    /**
     * Each stage field is null when its key is absent or carries JSON null. A chained read such as
     * getKeylinedetail().getNumberofUps() therefore throws NullPointerException unless the stage
     * object is checked first.
     */
    @Expose
    @SerializedName("Keylinedetail")
    private Keylinedetail keylinedetail;
    @Expose
    @SerializedName("PaperSelectiondetail")
    private PaperSelectiondetail paperSelectiondetail;
    @Expose
    @SerializedName("ColorSelectiondetail")
    private ColorSelectiondetail colorSelectiondetail;
    @Expose
    @SerializedName("LaminationDetails")
    private LaminationDetails laminationDetails;
    @Expose
    @SerializedName("FluteLaminatorDetails")
    private FluteLaminatorDetails fluteLaminatorDetails;
    @Expose
    @SerializedName("PunchingDetails")
    private PunchingDetails punchingDetails;
    @Expose
    @SerializedName("WindowPastingDetails")
    private WindowPastingDetails windowPastingDetails;
    @Expose
    @SerializedName("FolderglueDetails")
    private FolderglueDetails folderglueDetails;
    @Expose
    @SerializedName("PackagingDetails")
    private PackagingDetails packagingDetails;
    @Expose
    @SerializedName("EstimateCostDetails")
    private EstimateCostDetails estimateCostDetails;
    @Expose
    @SerializedName("CorugationDetails")
    private CorugationDetails corugationDetails;
    @Expose
    @SerializedName("HotFoilDetails")
    private HotFoilDetails hotFoilDetails;
    /**
     * Unlike its siblings this field name starts with a capital. Its setter assigns it without
     * this. because the parameter isDisplayAllButton differs in case and so does not shadow it.
     * The value is text, so compare it with equals rather than ==.
     */
    @Expose
    @SerializedName("IsDisplayAllButton")
    private String IsDisplayAllButton;

    public String getIsDisplayAllButton() {
        return IsDisplayAllButton;
    }

    public void setIsDisplayAllButton(String isDisplayAllButton) {
        IsDisplayAllButton = isDisplayAllButton;
    }

    public EstimateCostDetails getEstimateCostDetails() {
        return estimateCostDetails;
    }

    /**
     * Each stage setter replaces the whole stage reference. Code still holding the previous stage
     * object keeps its old values, and passing null clears the stage, so later chained reads must
     * cope with null.
     */
    public void setEstimateCostDetails(EstimateCostDetails estimateCostDetails) {
        this.estimateCostDetails = estimateCostDetails;
    }

    public HotFoilDetails getHotFoilDetails() {
        return hotFoilDetails;
    }

    public void setHotFoilDetails(HotFoilDetails hotFoilDetails) {
        this.hotFoilDetails = hotFoilDetails;
    }

    public CorugationDetails getCorugationDetails() {
        return corugationDetails;
    }

    public void setCorugationDetails(CorugationDetails corugationDetails) {
        this.corugationDetails = corugationDetails;
    }

    /**
     * Returns the stored reference unchanged. Message and response are independent fields, so a
     * present message says nothing about the response value.
     */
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


    /**
     * Read from the "URL" key and returned as whatever text the server sent, or null. Nothing here
     * checks that it forms a usable address.
     */
    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public Keylinedetail getKeylinedetail() {
        return keylinedetail;
    }

    public void setKeylinedetail(Keylinedetail keylinedetail) {
        this.keylinedetail = keylinedetail;
    }

    public PaperSelectiondetail getPaperSelectiondetail() {
        return paperSelectiondetail;
    }

    public void setPaperSelectiondetail(PaperSelectiondetail paperSelectiondetail) {
        this.paperSelectiondetail = paperSelectiondetail;
    }

    public ColorSelectiondetail getColorSelectiondetail() {
        return colorSelectiondetail;
    }

    public void setColorSelectiondetail(ColorSelectiondetail colorSelectiondetail) {
        this.colorSelectiondetail = colorSelectiondetail;
    }

    public LaminationDetails getLaminationDetails() {
        return laminationDetails;
    }

    public void setLaminationDetails(LaminationDetails laminationDetails) {
        this.laminationDetails = laminationDetails;
    }

    public FluteLaminatorDetails getFluteLaminatorDetails() {
        return fluteLaminatorDetails;
    }

    public void setFluteLaminatorDetails(FluteLaminatorDetails fluteLaminatorDetails) {
        this.fluteLaminatorDetails = fluteLaminatorDetails;
    }

    public PunchingDetails getPunchingDetails() {
        return punchingDetails;
    }

    public void setPunchingDetails(PunchingDetails punchingDetails) {
        this.punchingDetails = punchingDetails;
    }

    public WindowPastingDetails getWindowPastingDetails() {
        return windowPastingDetails;
    }

    public void setWindowPastingDetails(WindowPastingDetails windowPastingDetails) {
        this.windowPastingDetails = windowPastingDetails;
    }

    public FolderglueDetails getFolderglueDetails() {
        return folderglueDetails;
    }

    public void setFolderglueDetails(FolderglueDetails folderglueDetails) {
        this.folderglueDetails = folderglueDetails;
    }

    public PackagingDetails getPackagingDetails() {
        return packagingDetails;
    }

    public void setPackagingDetails(PackagingDetails packagingDetails) {
        this.packagingDetails = packagingDetails;
    }

    /**
     * One plain colour row for ColorSelectiondetail. Because it is a non-static inner class, it
     * can be created outside the outer class only through an outer object, as model.new
     * ColorJobList(), and all three fields start null.
     */
    public class ColorJobList {

        @Expose
        @SerializedName("ColorId")
        private String colorId;
        @Expose
        @SerializedName("ColorName")
        private String colorName;
        /**
         * Coverage arrives as text. Double.parseDouble throws NumberFormatException on an empty
         * string and NullPointerException when the key was missing, so guard the value before
         * parsing it.
         */
        @Expose
        @SerializedName("TotalCoverage")
        private String totalCoverage;

        public String getColorId() {
            return colorId;
        }

        public void setColorId(String colorId) {
            this.colorId = colorId;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public String getTotalCoverage() {
            return totalCoverage;
        }

        public void setTotalCoverage(String totalCoverage) {
            this.totalCoverage = totalCoverage;
        }
    }
    /**
     * Shares the ColorId, ColorName and TotalCoverage keys with ColorJobList and adds
     * PantoneNumber and SpecialColorName. The two types have no common parent, so code that
     * handles both kinds of row needs separate branches or must copy the shared fields across.
     */
    public class ColorSpecialJobList {

        @Expose
        @SerializedName("ColorId")
        private String colorId;
        @Expose
        @SerializedName("ColorName")
        private String colorName;
        @Expose
        @SerializedName("PantoneNumber")
        private String pantoneNumber;
        @Expose
        @SerializedName("SpecialColorName")
        private String specialColorName;
        @Expose
        @SerializedName("TotalCoverage")
        private String totalCoverage;

        public String getColorId() {
            return colorId;
        }

        public void setColorId(String colorId) {
            this.colorId = colorId;
        }

        public String getSpecialColorName() {
            return specialColorName;
        }

        public void setSpecialColorName(String specialColorName) {
            this.specialColorName = specialColorName;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public String getPantoneNumber() {
            return pantoneNumber;
        }

        public void setPantoneNumber(String pantoneNumber) {
            this.pantoneNumber = pantoneNumber;
        }

        public String getTotalCoverage() {
            return totalCoverage;
        }

        public void setTotalCoverage(String totalCoverage) {
            this.totalCoverage = totalCoverage;
        }
    }
    /**
     * Carries the colour choice in two forms: the typed lists under ColorJobList and
     * ColorSpecialJobList, and the strings under colorjobjson and colorjobspecialjson. Nothing in
     * this class keeps them in step; changing a list leaves the matching string as it was, and the
     * other way round.
     */
    public class ColorSelectiondetail {

        @Expose
        @SerializedName("ColorType")
        private String colorType;
        @Expose
        @SerializedName("PrintingMachineId")
        private String printingMachineId;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: text becomes a
         * String, a number a Double, a nested object a map, and JSON null leaves null. A cast to
         * String fails when a number arrives, and toString() shows a number such as 5 as 5.0.
         */
        @Expose
        @SerializedName("PrintingMachineName")
        private Object printingMachineName;
        /**
         * Stored as an ordinary string under a lower-case key. Gson does not parse its contents
         * into colorJobList, so a caller that needs objects from it must decode it separately.
         */
        @Expose
        @SerializedName("colorjobjson")
        private String colorjobjson;
        @Expose
        @SerializedName("colorjobspecialjson")
        private String colorjobspecialjson;
        /**
         * The explicit null matches the default and stays in place when the key is absent. The
         * getter returns this very list, so adding to or removing from the returned list changes
         * the model.
         */
        @Expose
        @SerializedName("ColorJobList")
        private List<ColorJobList> colorJobList = null;
        @Expose
        @SerializedName("ColorSpecialJobList")
        private List<ColorSpecialJobList> colorSpecialJobList = null;
        /**
         * Each stage keeps its own per-sheet cost in its own class under its own key. No method
         * anywhere in this model sums them.
         */
        @Expose
        @SerializedName("Printing_PerSheetCost")
        private String printing_PerSheetCost;

        public String getPrinting_PerSheetCost() {
            return printing_PerSheetCost;
        }

        public void setPrinting_PerSheetCost(String printing_PerSheetCost) {
            this.printing_PerSheetCost = printing_PerSheetCost;
        }

        public String getColorType() {
            return colorType;
        }

        public void setColorType(String colorType) {
            this.colorType = colorType;
        }

        public String getPrintingMachineId() {
            return printingMachineId;
        }

        public void setPrintingMachineId(String printingMachineId) {
            this.printingMachineId = printingMachineId;
        }

        public Object getPrintingMachineName() {
            return printingMachineName;
        }

        public void setPrintingMachineName(Object printingMachineName) {
            this.printingMachineName = printingMachineName;
        }

        public String getColorjobjson() {
            return colorjobjson;
        }

        public void setColorjobjson(String colorjobjson) {
            this.colorjobjson = colorjobjson;
        }

        public String getColorjobspecialjson() {
            return colorjobspecialjson;
        }

        public void setColorjobspecialjson(String colorjobspecialjson) {
            this.colorjobspecialjson = colorjobspecialjson;
        }

        public List<ColorJobList> getColorJobList() {
            return colorJobList;
        }

        /**
         * Stores the caller's list reference with no copy, so the caller's later changes to that
         * list show through getColorJobList.
         */
        public void setColorJobList(List<ColorJobList> colorJobList) {
            this.colorJobList = colorJobList;
        }

        public List<ColorSpecialJobList> getColorSpecialJobList() {
            return colorSpecialJobList;
        }

        public void setColorSpecialJobList(List<ColorSpecialJobList> colorSpecialJobList) {
            this.colorSpecialJobList = colorSpecialJobList;
        }

    }

    /**
     * IsFluteLaminator is text rather than a boolean, so tests on it need equals with the exact
     * value the server sends; == compares String references and can fail even for equal text. Gum
     * id and gum name are filled from separate keys, and nothing here links them.
     */
    public class FluteLaminatorDetails {

        @Expose
        @SerializedName("FluteLaminatorGumId")
        private String fluteLaminatorGumId;
        @Expose
        @SerializedName("FluteLaminatorGumName")
        private String fluteLaminatorGumName;
        @Expose
        @SerializedName("IsFluteLaminator")
        private String isFluteLaminator;

        public String getIsFluteLaminator() {
            return isFluteLaminator;
        }

        public void setIsFluteLaminator(String isFluteLaminator) {
            this.isFluteLaminator = isFluteLaminator;
        }

        public String getFluteLaminatorGumId() {
            return fluteLaminatorGumId;
        }

        public void setFluteLaminatorGumId(String fluteLaminatorGumId) {
            this.fluteLaminatorGumId = fluteLaminatorGumId;
        }

        public String getFluteLaminatorGumName() {
            return fluteLaminatorGumName;
        }

        public void setFluteLaminatorGumName(String fluteLaminatorGumName) {
            this.fluteLaminatorGumName = fluteLaminatorGumName;
        }
    }

    public class Keylinedetail {

        // The "boxDimensions" key holds the L x W x H value; the type lives under "boxDimensionsType"
        @Expose
        @SerializedName("boxDimensions")
        private String boxLWH;
        @Expose
        @SerializedName("KeyLineSize")
        private String keyLineSize;
        @Expose
        @SerializedName("boxDimensionsType")
        private String boxDimensions;

        public String getBoxLWH() {
            return boxLWH;
        }

        public void setBoxLWH(String boxLWH) {
            this.boxLWH = boxLWH;
        }

        /**
         * The PaperSheetSize key appears here and again in PaperSelectiondetail. The two fields
         * come from different JSON objects and nothing links them, so they may hold different
         * text.
         */
        @Expose
        @SerializedName("PaperSheetSize")
        private String paperSheetSize;
        /**
         * Kept as text: Integer.parseInt("4") gives 4, but "4.0" or an empty string throws
         * NumberFormatException. Parse with the number form the server actually sends.
         */
        @Expose
        @SerializedName("NumberofUps")
        private String numberofUps;
        @Expose
        @SerializedName("typeofbox")
        private String typeofbox;
        /**
         * Like the other flag fields this is a String, so a missing key leaves null. Call equals
         * on a known constant rather than on this value to avoid a NullPointerException.
         */
        @Expose
        @SerializedName("IsTray")
        private String isTray;

        /**
         * Returns the value read from "boxDimensionsType"; callers needing the L x W x H text use
         * getBoxLWH instead.
         */
        public String getBoxDimensions() {
            return boxDimensions;
        }

        public void setBoxDimensions(String boxDimensions) {
            this.boxDimensions = boxDimensions;
        }

        public String getKeyLineSize() {
            return keyLineSize;
        }

        public void setKeyLineSize(String keyLineSize) {
            this.keyLineSize = keyLineSize;
        }



        public String getPaperSheetSize() {
            return paperSheetSize;
        }

        public void setPaperSheetSize(String paperSheetSize) {
            this.paperSheetSize = paperSheetSize;
        }

        public String getNumberofUps() {
            return numberofUps;
        }

        public void setNumberofUps(String numberofUps) {
            this.numberofUps = numberofUps;
        }

        public String getTypeofbox() {
            return typeofbox;
        }

        public void setTypeofbox(String typeofbox) {
            this.typeofbox = typeofbox;
        }

        public String getIsTray() {
            return isTray;
        }

        public void setIsTray(String isTray) {
            this.isTray = isTray;
        }
    }


    /**
     * Each choice is held as an id and a matching name, for paper type and for supplier, filled
     * from separate keys. Setting an id does not update its name, so a caller changing one must
     * set the other itself.
     */
    public class PaperSelectiondetail {

        @Expose
        @SerializedName("PaperTypeId")
        private String paperTypeId;
        @Expose
        @SerializedName("PaperTypeName")
        private String paperTypeName;
        @Expose
        @SerializedName("PaperSupplierId")
        private String paperSupplierId;
        @Expose
        @SerializedName("PaperSupplierName")
        private String paperSupplierName;
        @Expose
        @SerializedName("PaperSheetSize")
        private String paperSheetSize;
        /**
         * Field gSM is reached through getGSM and setGSM, and bF through getBF and setBF. The JSON
         * keys stay "GSM" and "BF".
         */
        @Expose
        @SerializedName("GSM")
        private String gSM;
        @Expose
        @SerializedName("BF")
        private String bF;
        @Expose
        @SerializedName("WeightPerSheet")
        private String weightPerSheet;

        /**
         * Key "Top_MillID" uses mixed case while the next three keys begin "TOP_". Gson matches
         * keys case-sensitively, so each annotation must keep its exact spelling.
         */
        @Expose
        @SerializedName("Top_MillID")
        private String top_MillID;

        @Expose
        @SerializedName("TOP_BF_GSM_ID")
        private String tOP_BF_GSM_ID;
        @Expose
        @SerializedName("TOP_PerKGWeight")
        private String tOP_PerKGWeight;
        @Expose
        @SerializedName("TOP_PerSheetCost")
        private String tOP_PerSheetCost;

        public String getTop_MillID() {
            return top_MillID;
        }

        public void setTop_MillID(String top_MillID) {
            this.top_MillID = top_MillID;
        }

        /**
         * Accessor names keep the field's lower-case t, as in gettOP_BF_GSM_ID and
         * settOP_PerSheetCost, so callers must spell them that way.
         */
        public String gettOP_BF_GSM_ID() {
            return tOP_BF_GSM_ID;
        }

        public void settOP_BF_GSM_ID(String tOP_BF_GSM_ID) {
            this.tOP_BF_GSM_ID = tOP_BF_GSM_ID;
        }

        public String gettOP_PerKGWeight() {
            return tOP_PerKGWeight;
        }

        public void settOP_PerKGWeight(String tOP_PerKGWeight) {
            this.tOP_PerKGWeight = tOP_PerKGWeight;
        }

        public String gettOP_PerSheetCost() {
            return tOP_PerSheetCost;
        }

        public void settOP_PerSheetCost(String tOP_PerSheetCost) {
            this.tOP_PerSheetCost = tOP_PerSheetCost;
        }

        public String getPaperTypeId() {
            return paperTypeId;
        }

        public void setPaperTypeId(String paperTypeId) {
            this.paperTypeId = paperTypeId;
        }

        public String getPaperTypeName() {
            return paperTypeName;
        }

        public void setPaperTypeName(String paperTypeName) {
            this.paperTypeName = paperTypeName;
        }

        public String getPaperSupplierId() {
            return paperSupplierId;
        }

        public void setPaperSupplierId(String paperSupplierId) {
            this.paperSupplierId = paperSupplierId;
        }

        public String getPaperSupplierName() {
            return paperSupplierName;
        }

        public void setPaperSupplierName(String paperSupplierName) {
            this.paperSupplierName = paperSupplierName;
        }

        public String getPaperSheetSize() {
            return paperSheetSize;
        }

        public void setPaperSheetSize(String paperSheetSize) {
            this.paperSheetSize = paperSheetSize;
        }

        public String getGSM() {
            return gSM;
        }

        public void setGSM(String gSM) {
            this.gSM = gSM;
        }

        public String getWeightPerSheet() {
            return weightPerSheet;
        }

        public void setWeightPerSheet(String weightPerSheet) {
            this.weightPerSheet = weightPerSheet;
        }

        public String getBF() {
            return bF;
        }

        public void setBF(String bF) {
            this.bF = bF;
        }
    }

    /**
     * Mixes two field styles: lower-camel fields set through this., and capitalised ones such as
     * Lamination_PerKGWeight. The setters for the capitalised fields assign without this. because
     * the lower-case parameter name cannot shadow them.
     */
    public class LaminationDetails {
        @Expose
        @SerializedName("LaminationMethod")
        private String laminationMethod;
        @Expose
        @SerializedName("LaminationType")
        private String laminationType;
        @Expose
        @SerializedName("Density")
        private String density;
        @Expose
        @SerializedName("Micron")
        private String micron;
        @Expose
        @SerializedName("GSM")
        private String gSM;
        @Expose
        @SerializedName("FilmSize")
        private String filmSize;
        @Expose
        @SerializedName("WeightPerSheet")
        private String weightPerSheet;
        @Expose
        @SerializedName("IsPrimer")
        private String isPrimer;
        /**
         * Field, accessors and key all share this exact name. The class accepts whatever text
         * arrives and does not restrict it to a fixed set.
         */
        @Expose
        @SerializedName("lamination_special_regular")
        private String lamination_special_regular;
        @Expose
        @SerializedName("Lamination_PerKGWeight")
        private String Lamination_PerKGWeight;
        @Expose
        @SerializedName("Lamination_PerSheetCost")
        private String Lamination_PerSheetCost;
        /**
         * The primer cost has its own key, separate from Lamination_PerSheetCost, and no total for
         * the stage is stored. A caller wanting one must parse and add the two itself; for
         * example, 0.40 and 0.10 give 0.50.
         */
        @Expose
        @SerializedName("Lamination_Primer_PerSheetCost")
        private String Lamination_Primer_PerSheetCost;
        @Expose
        @SerializedName("ThermalType")
        private String thermalType;


        public String getLamination_PerKGWeight() {
            return Lamination_PerKGWeight;
        }

        public void setLamination_PerKGWeight(String lamination_PerKGWeight) {
            Lamination_PerKGWeight = lamination_PerKGWeight;
        }

        public String getLamination_PerSheetCost() {
            return Lamination_PerSheetCost;
        }

        public void setLamination_PerSheetCost(String lamination_PerSheetCost) {
            Lamination_PerSheetCost = lamination_PerSheetCost;
        }

        public String getLamination_Primer_PerSheetCost() {
            return Lamination_Primer_PerSheetCost;
        }

        public void setLamination_Primer_PerSheetCost(String lamination_Primer_PerSheetCost) {
            Lamination_Primer_PerSheetCost = lamination_Primer_PerSheetCost;
        }

        public String getLamination_special_regular() {
            return lamination_special_regular;
        }

        public void setLamination_special_regular(String lamination_special_regular) {
            this.lamination_special_regular = lamination_special_regular;
        }

        public String getLaminationMethod() {
            return laminationMethod;
        }

        public void setLaminationMethod(String laminationMethod) {
            this.laminationMethod = laminationMethod;
        }

        public String getLaminationType() {
            return laminationType;
        }

        public void setLaminationType(String laminationType) {
            this.laminationType = laminationType;
        }

        public String getMicron() {
            return micron;
        }

        public void setMicron(String micron) {
            this.micron = micron;
        }

        public String getDensity() {
            return density;
        }

        public void setDensity(String density) {
            this.density = density;
        }

        public String getGSM() {
            return gSM;
        }

        public void setGSM(String gSM) {
            this.gSM = gSM;
        }

        public String getFilmSize() {
            return filmSize;
        }

        public void setFilmSize(String filmSize) {
            this.filmSize = filmSize;
        }

        public String getWeightPerSheet() {
            return weightPerSheet;
        }

        public void setWeightPerSheet(String weightPerSheet) {
            this.weightPerSheet = weightPerSheet;
        }

        public String getIsPrimer() {
            return isPrimer;
        }

        public void setIsPrimer(String isPrimer) {
            this.isPrimer = isPrimer;
        }

        public String getThermalType() {
            return thermalType;
        }

        public void setThermalType(String thermalType) {
            this.thermalType = thermalType;
        }
    }

    /**
     * Machine id and machine name come from separate keys, and nothing here ties them together.
     * After setPunchingMachineId, a caller that shows the name must set it as well.
     */
    public class PunchingDetails {

        @Expose
        @SerializedName("IsPunching")
        private String isPunching;
        @Expose
        @SerializedName("PunchingMachineId")
        private String punchingMachineId;
        @Expose
        @SerializedName("PunchingMachineName")
        private String punchingMachineName;
        @Expose
        @SerializedName("DiaNumber")
        private String diaNumber;
        /**
         * This capitalised field is assigned without this. in its setter. The parameter
         * punching_PerSheetCost differs in case, so it does not shadow the field.
         */
        @Expose
        @SerializedName("Punching_PerSheetCost")
        private String Punching_PerSheetCost;

        public String getPunching_PerSheetCost() {
            return Punching_PerSheetCost;
        }

        public void setPunching_PerSheetCost(String punching_PerSheetCost) {
            Punching_PerSheetCost = punching_PerSheetCost;
        }

        public String getIsPunching() {
            return isPunching;
        }

        public void setIsPunching(String isPunching) {
            this.isPunching = isPunching;
        }

        public String getPunchingMachineId() {
            return punchingMachineId;
        }

        public void setPunchingMachineId(String punchingMachineId) {
            this.punchingMachineId = punchingMachineId;
        }

        public String getPunchingMachineName() {
            return punchingMachineName;
        }

        public void setPunchingMachineName(String punchingMachineName) {
            this.punchingMachineName = punchingMachineName;
        }

        public String getDiaNumber() {
            return diaNumber;
        }

        public void setDiaNumber(String diaNumber) {
            this.diaNumber = diaNumber;
        }
    }

    /**
     * The key "IswindowPating" is matched case-sensitively and letter for letter, and the field
     * and accessors carry the same spelling. Any other spelling in the annotation would stop the
     * value sent under this key from being read.
     */
    public class WindowPastingDetails {

        @Expose
        @SerializedName("IswindowPating")
        private String iswindowPating;
        @Expose
        @SerializedName("TypeofWindowPasting")
        private String typeofWindowPasting;
        @Expose
        @SerializedName("Micron")
        private String micron;
        @Expose
        @SerializedName("GSM")
        private String gSM;
        /**
         * This stage reads "FileSize", whereas LaminationDetails reads "FilmSize"; each class must
         * keep its own key.
         */
        @Expose
        @SerializedName("FileSize")
        private String fileSize;
        /**
         * Key "WeightPersheet" has a lower-case s, unlike "WeightPerSheet" in the paper and
         * lamination stages. Gson will not match one spelling to the other.
         */
        @Expose
        @SerializedName("WeightPersheet")
        private String weightPersheet;
        @Expose
        @SerializedName("WindowPasting_PerKGWeight")
        private String WindowPasting_PerKGWeight;

        public String getWindowPasting_PerKGWeight() {
            return WindowPasting_PerKGWeight;
        }

        public void setWindowPasting_PerKGWeight(String windowPasting_PerKGWeight) {
            WindowPasting_PerKGWeight = windowPasting_PerKGWeight;
        }

        public String getWindowPasting_PerSheetCost() {
            return WindowPasting_PerSheetCost;
        }

        public void setWindowPasting_PerSheetCost(String windowPasting_PerSheetCost) {
            WindowPasting_PerSheetCost = windowPasting_PerSheetCost;
        }

        /**
         * Declared after the accessors that use it, which Java allows for fields. Gson still fills
         * it from the WindowPasting_PerSheetCost key.
         */
        @Expose
        @SerializedName("WindowPasting_PerSheetCost")
        private String WindowPasting_PerSheetCost;

        public String getIswindowPating() {
            return iswindowPating;
        }

        public void setIswindowPating(String iswindowPating) {
            this.iswindowPating = iswindowPating;
        }

        public String getTypeofWindowPasting() {
            return typeofWindowPasting;
        }

        public void setTypeofWindowPasting(String typeofWindowPasting) {
            this.typeofWindowPasting = typeofWindowPasting;
        }

        public String getMicron() {
            return micron;
        }

        public void setMicron(String micron) {
            this.micron = micron;
        }

        public String getGSM() {
            return gSM;
        }

        public void setGSM(String gSM) {
            this.gSM = gSM;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getWeightPersheet() {
            return weightPersheet;
        }

        public void setWeightPersheet(String weightPersheet) {
            this.weightPersheet = weightPersheet;
        }
    }

    /**
     * Holds two price figures, FolderGluer_PerSheetCost and Folder_Gluer_Priceper_Piece, under
     * keys that differ only partly in spelling. Each accessor pair reaches only its own field, so
     * pick by the full name.
     */
    public class FolderglueDetails {

        @Expose
        @SerializedName("IsFolderGluer")
        private String isFolderGluer;
        @Expose
        @SerializedName("GumId")
        private String gumId;
        @Expose
        @SerializedName("GumName")
        private String gumName;
        @Expose
        @SerializedName("TypeOfCarton")
        private String typeOfCarton;
        @Expose
        @SerializedName("FolderGluer_PerSheetCost")
        private String FolderGluer_PerSheetCost;

        public String getFolder_Gluer_Priceper_Piece() {
            return Folder_Gluer_Priceper_Piece;
        }

        public void setFolder_Gluer_Priceper_Piece(String folder_Gluer_Priceper_Piece) {
            Folder_Gluer_Priceper_Piece = folder_Gluer_Priceper_Piece;
        }

        /**
         * Declared below its accessors, which Java permits. Its key matches the field name
         * exactly, underscores included.
         */
        @Expose
        @SerializedName("Folder_Gluer_Priceper_Piece")
        private String Folder_Gluer_Priceper_Piece;

        public String getFolderGluer_PerSheetCost() {

            return FolderGluer_PerSheetCost;
        }

        public void setFolderGluer_PerSheetCost(String folderGluer_PerSheetCost) {
            FolderGluer_PerSheetCost = folderGluer_PerSheetCost;
        }

        public String getIsFolderGluer() {
            return isFolderGluer;
        }

        public void setIsFolderGluer(String isFolderGluer) {
            this.isFolderGluer = isFolderGluer;
        }

        public String getGumId() {
            return gumId;
        }

        public void setGumId(String gumId) {
            this.gumId = gumId;
        }

        public String getGumName() {
            return gumName;
        }

        public void setGumName(String gumName) {
            this.gumName = gumName;
        }

        public String getTypeOfCarton() {
            return typeOfCarton;
        }

        public void setTypeOfCarton(String typeOfCarton) {
            this.typeOfCarton = typeOfCarton;
        }
    }

    /**
     * Percent, base cost and total per-sheet cost are stored as sent and never derived from one
     * another. Changing Packaging_PerSheetCost through its setter leaves
     * Packaging_Total_PerSheetCost unchanged, and the transport fields behave the same way.
     */
    public class PackagingDetails {

        @Expose
        @SerializedName("PackagingType")
        private String packagingType;
        /**
         * The key is spelled "PerBundleNumberPeice", and the field and accessors share that
         * spelling. A different spelling in the annotation would leave this field null.
         */
        @Expose
        @SerializedName("PerBundleNumberPeice")
        private String perBundleNumberPeice;


        @Expose
        @SerializedName("Packaging_PerSheetCost")
        private String Packaging_PerSheetCost;
        @Expose
        @SerializedName("Packaging_Percent")
        private String Packaging_Percent;
        @Expose
        @SerializedName("Packaging_Total_PerSheetCost")
        private String Packaging_Total_PerSheetCost;
        @Expose
        @SerializedName("Transport_PerKGWeight")
        private String Transport_PerKGWeight;
        @Expose
        @SerializedName("Transport_PerSheetCost")
        private String Transport_PerSheetCost;
        @Expose
        @SerializedName("Transport_Total_Weight")
        private String Transport_Total_Weight;

        public String getTransport_Total_Weight() {
            return Transport_Total_Weight;
        }

        public void setTransport_Total_Weight(String transport_Total_Weight) {
            Transport_Total_Weight = transport_Total_Weight;
        }

        public String getTransport_PerKGWeight() {
            return Transport_PerKGWeight;
        }

        public void setTransport_PerKGWeight(String transport_PerKGWeight) {
            Transport_PerKGWeight = transport_PerKGWeight;
        }

        public String getTransport_PerSheetCost() {
            return Transport_PerSheetCost;
        }

        public void setTransport_PerSheetCost(String transport_PerSheetCost) {
            Transport_PerSheetCost = transport_PerSheetCost;
        }

        public String getPackaging_Total_PerSheetCost() {
            return Packaging_Total_PerSheetCost;
        }

        public void setPackaging_Total_PerSheetCost(String packaging_Total_PerSheetCost) {
            Packaging_Total_PerSheetCost = packaging_Total_PerSheetCost;
        }

        public String getPackaging_Percent() {
            return Packaging_Percent;
        }

        public void setPackaging_Percent(String packaging_Percent) {
            Packaging_Percent = packaging_Percent;
        }

        public String getPackaging_PerSheetCost() {
            return Packaging_PerSheetCost;
        }

        public void setPackaging_PerSheetCost(String packaging_PerSheetCost) {
            Packaging_PerSheetCost = packaging_PerSheetCost;
        }

        public String getPerBundleNumberPeice() {
            return perBundleNumberPeice;
        }

        public void setPerBundleNumberPeice(String perBundleNumberPeice) {
            this.perBundleNumberPeice = perBundleNumberPeice;
        }

        public String getPackagingType() {
            return packagingType;
        }

        public void setPackagingType(String packagingType) {
            this.packagingType = packagingType;
        }
    }

    /**
     * Final quote figures, each a String. No method derives one from another: setGST_Percent does
     * not update GST_PerSheetCost or Grand_Total, and setProfit_Percent does not touch
     * PerSheet_Profit.
     */
    public class EstimateCostDetails {

        /**
         * The capitalised, underscored fields in this class match their keys letter for letter.
         * Their setters assign without this., since each parameter name begins with a lower-case
         * letter.
         */
        @Expose
        @SerializedName("Per_Mono_Cost")
        private String Per_Mono_Cost;
        @Expose
        @SerializedName("GST_Percent")
        private String GST_Percent;
        @Expose
        @SerializedName("GST_PerSheetCost")
        private String GST_PerSheetCost;
        @Expose
        @SerializedName("Grand_Total")
        private String Grand_Total;
        @Expose
        @SerializedName("Final_PerSheetCost")
        private String Final_PerSheetCost;
        @Expose
        @SerializedName("PerSheet_Profit")
        private String PerSheet_Profit;
        /**
         * Free text under a lower-case key; it is null when the key is missing.
         */
        @Expose
        @SerializedName("remarks")
        private String remarks;
        /**
         * The field and accessors say isquotecompleted while the key is "Isquotationcompleted".
         * Search for the key, not the getter name, when tracing this value in a payload.
         */
        @Expose
        @SerializedName("Isquotationcompleted")
        private String isquotecompleted;
        @Expose
        @SerializedName("Total_PerSheetCost_after_packaging")
        private String Total_PerSheetCost_after_packaging;
        @Expose
        @SerializedName("Profit_Percent")
        private String Profit_Percent;
        /**
         * The key is all lower-case "oldrate" while the field is OldRate. Gson uses the
         * annotation, so the difference has no effect on parsing.
         */
        @Expose
        @SerializedName("oldrate")
        private String OldRate;

        public String getOldRate() {
            return OldRate;
        }

        public void setOldRate(String oldRate) {
            OldRate = oldRate;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getIsquotecompleted() {
            return isquotecompleted;
        }

        public void setIsquotecompleted(String isquotecompleted) {
            this.isquotecompleted = isquotecompleted;
        }

        public String getTotal_PerSheetCost_after_packaging() {
            return Total_PerSheetCost_after_packaging;
        }

        public void setTotal_PerSheetCost_after_packaging(String total_PerSheetCost_after_packaging) {
            Total_PerSheetCost_after_packaging = total_PerSheetCost_after_packaging;
        }

        public String getProfit_Percent() {
            return Profit_Percent;
        }

        public void setProfit_Percent(String profit_Percent) {
            Profit_Percent = profit_Percent;
        }

        public String getPerSheet_Profit() {
            return PerSheet_Profit;
        }

        public void setPerSheet_Profit(String perSheet_Profit) {
            PerSheet_Profit = perSheet_Profit;
        }

        public String getFinal_PerSheetCost() {
            return Final_PerSheetCost;
        }

        public void setFinal_PerSheetCost(String final_PerSheetCost) {
            Final_PerSheetCost = final_PerSheetCost;
        }

        public String getPer_Mono_Cost() {
            return Per_Mono_Cost;
        }

        public void setPer_Mono_Cost(String per_Mono_Cost) {
            Per_Mono_Cost = per_Mono_Cost;
        }

        public String getGST_Percent() {
            return GST_Percent;
        }

        public void setGST_Percent(String gST_Percent) {
            GST_Percent = gST_Percent;
        }

        public String getGST_PerSheetCost() {
            return GST_PerSheetCost;
        }

        public void setGST_PerSheetCost(String gST_PerSheetCost) {
            GST_PerSheetCost = gST_PerSheetCost;
        }

        public String getGrand_Total() {
            return Grand_Total;
        }

        public void setGrand_Total(String grand_Total) {
            Grand_Total = grand_Total;
        }
    }

    /**
     * Holds both a three-ply list and a five-ply list beside the Plydetails string. Nothing here
     * checks that Plydetails matches the list that is filled, so read it and still null-check the
     * chosen list.
     */
    public class CorugationDetails {

        @Expose
        @SerializedName("IsCorugation")
        private String isCorugation;
        @Expose
        @SerializedName("Plydetails")
        private String plydetails;
        /**
         * A third sheet size field, read from "SheetSize" inside this stage object. It is
         * independent of the keyline and paper sheet sizes.
         */
        @Expose
        @SerializedName("SheetSize")
        private String sheetSize;
        @Expose
        @SerializedName("CorugationThreePlyList")
        private List<CorugationThreePlyList> corugationThreePlyList = null;
        /**
         * Stays null when the key is absent, even if the three-ply list is filled, and the reverse
         * also holds.
         */
        @Expose
        @SerializedName("CorugationFivePlyList")
        private List<CorugationFivePlyList> corugationFivePlyList = null;

        /**
         * Conversion cost total weight, per-kg weight and per-sheet cost are separate strings;
         * none is computed from the others here.
         */
        @Expose
        @SerializedName("Corrugation_Conv_Cost_Total_Weight")
        private String Corrugation_Conv_Cost_Total_Weight;
        @Expose
        @SerializedName("Corrugation_Conv_Cost_PerKGWeight")
        private String Corrugation_Conv_Cost_PerKGWeight;
        @Expose
        @SerializedName("Corrugation_Conv_Cost_PerSheetCost")
        private String Corrugation_Conv_Cost_PerSheetCost;

        public String getCorrugation_Conv_Cost_Total_Weight() {
            return Corrugation_Conv_Cost_Total_Weight;
        }

        public void setCorrugation_Conv_Cost_Total_Weight(String corrugation_Conv_Cost_Total_Weight) {
            Corrugation_Conv_Cost_Total_Weight = corrugation_Conv_Cost_Total_Weight;
        }

        public String getCorrugation_Conv_Cost_PerKGWeight() {
            return Corrugation_Conv_Cost_PerKGWeight;
        }

        public void setCorrugation_Conv_Cost_PerKGWeight(String corrugation_Conv_Cost_PerKGWeight) {
            Corrugation_Conv_Cost_PerKGWeight = corrugation_Conv_Cost_PerKGWeight;
        }

        public String getCorrugation_Conv_Cost_PerSheetCost() {
            return Corrugation_Conv_Cost_PerSheetCost;
        }

        public void setCorrugation_Conv_Cost_PerSheetCost(String corrugation_Conv_Cost_PerSheetCost) {
            Corrugation_Conv_Cost_PerSheetCost = corrugation_Conv_Cost_PerSheetCost;
        }

        public String getIsCorugation() {
            return isCorugation;
        }

        public void setIsCorugation(String isCorugation) {
            this.isCorugation = isCorugation;
        }

        public String getSheetSize() {
            return sheetSize;
        }

        public void setSheetSize(String sheetSize) {
            this.sheetSize = sheetSize;
        }

        public String getPlydetails() {
            return plydetails;
        }

        public void setPlydetails(String plydetails) {
            this.plydetails = plydetails;
        }

        /**
         * Returns the stored list itself, or null when the key was absent. Changes made through
         * the returned list change this model.
         */
        public List<CorugationThreePlyList> getCorugationThreePlyList() {
            return corugationThreePlyList;
        }

        public void setCorugationThreePlyList(List<CorugationThreePlyList> corugationThreePlyList) {
            this.corugationThreePlyList = corugationThreePlyList;
        }

        public List<CorugationFivePlyList> getCorugationFivePlyList() {
            return corugationFivePlyList;
        }

        public void setCorugationFivePlyList(List<CorugationFivePlyList> corugationFivePlyList) {
            this.corugationFivePlyList = corugationFivePlyList;
        }

    }

    /**
     * One three-ply row with a flute layer and a plain layer, each given supplier, mill, paper
     * type, BF/GSM id, per-kg weight and per-sheet cost. The flute field names drop the Flute part
     * of their keys, so SupplierID reads "SupplierIDFlute" and PerSheetCost reads
     * "PerSheetCostFlute".
     */
    public class CorugationThreePlyList {

        @Expose
        @SerializedName("SupplierIDFlute")
        private String SupplierID;
        @Expose
        @SerializedName("MillIDFlute")
        private String MillID;
        @Expose
        @SerializedName("PaperTypeIDFlute")
        private String PaperTypeID;
        @Expose
        @SerializedName("BF_GSM_IDFlute")
        private String BF_GSM_ID;
        @Expose
        @SerializedName("PerKGWeightFlute")
        private String PerKGWeight;
        @Expose
        @SerializedName("PerSheetCostFlute")
        private String PerSheetCost;
        @Expose
        @SerializedName("SupplierIDFlutePlain")
        private String plainSupplierID;
        @Expose
        @SerializedName("MillIDFlutePlain")
        private String plainMillID;
        /**
         * Its key is "PaperTypeIDPlain", without the Flute part that the other plain keys here
         * carry, such as "SupplierIDFlutePlain". Any change to the plain keys must treat this one
         * on its own.
         */
        @Expose
        @SerializedName("PaperTypeIDPlain")
        private String plainPaperTypeID;
        @Expose
        @SerializedName("BF_GSM_IDFlutePlain")
        private String plainBF_GSM_ID;
        @Expose
        @SerializedName("PerKGWeightFlutePlain")
        private String plainPerKGWeight;
        @Expose
        @SerializedName("PerSheetCostFlutePlain")
        private String plainPerSheetCost;
        /**
         * These seven keys, FluteWeight to PlainGSM, need no suffix mapping: each field name
         * equals its key apart from the lower-case first letter.
         */
        @Expose
        @SerializedName("FluteWeight")
        private String fluteWeight;
        @Expose
        @SerializedName("FluteBF")
        private String fluteBF;
        @Expose
        @SerializedName("FluteGSM")
        private String fluteGSM;
        @Expose
        @SerializedName("FluteTypeId")
        private String fluteTypeId;
        @Expose
        @SerializedName("PlainWeight")
        private String plainWeight;
        @Expose
        @SerializedName("PlainBF")
        private String plainBF;
        @Expose
        @SerializedName("PlainGSM")
        private String plainGSM;

        /**
         * Capitalised flute fields are set without this.; each parameter starts lower-case, for
         * example paperTypeID against PaperTypeID, so no shadowing occurs.
         */
        public String getPaperTypeID() {
            return PaperTypeID;
        }

        public void setPaperTypeID(String paperTypeID) {
            PaperTypeID = paperTypeID;
        }

        public String getSupplierID() {
            return SupplierID;
        }

        public void setSupplierID(String supplierID) {
            SupplierID = supplierID;
        }

        public String getMillID() {
            return MillID;
        }

        public void setMillID(String millID) {
            MillID = millID;
        }

        public String getBF_GSM_ID() {
            return BF_GSM_ID;
        }

        public void setBF_GSM_ID(String bF_GSM_ID) {
            BF_GSM_ID = bF_GSM_ID;
        }

        public String getPerKGWeight() {
            return PerKGWeight;
        }

        public void setPerKGWeight(String perKGWeight) {
            PerKGWeight = perKGWeight;
        }

        public String getPerSheetCost() {
            return PerSheetCost;
        }

        public void setPerSheetCost(String perSheetCost) {
            PerSheetCost = perSheetCost;
        }

        public String getPlainPaperTypeID() {
            return plainPaperTypeID;
        }

        public void setPlainPaperTypeID(String plainPaperTypeID) {
            this.plainPaperTypeID = plainPaperTypeID;
        }

        public String getPlainSupplierID() {
            return plainSupplierID;
        }

        public void setPlainSupplierID(String plainSupplierID) {
            this.plainSupplierID = plainSupplierID;
        }

        public String getPlainMillID() {
            return plainMillID;
        }

        public void setPlainMillID(String plainMillID) {
            this.plainMillID = plainMillID;
        }

        public String getPlainBF_GSM_ID() {
            return plainBF_GSM_ID;
        }

        public void setPlainBF_GSM_ID(String plainBF_GSM_ID) {
            this.plainBF_GSM_ID = plainBF_GSM_ID;
        }

        public String getPlainPerKGWeight() {
            return plainPerKGWeight;
        }

        public void setPlainPerKGWeight(String plainPerKGWeight) {
            this.plainPerKGWeight = plainPerKGWeight;
        }

        public String getPlainPerSheetCost() {
            return plainPerSheetCost;
        }

        public void setPlainPerSheetCost(String plainPerSheetCost) {
            this.plainPerSheetCost = plainPerSheetCost;
        }

        public String getFluteTypeId() {
            return fluteTypeId;
        }

        public void setFluteTypeId(String fluteTypeId) {
            this.fluteTypeId = fluteTypeId;
        }

        public String getFluteGSM() {
            return fluteGSM;
        }

        public void setFluteGSM(String fluteGSM) {
            this.fluteGSM = fluteGSM;
        }

        public String getFluteBF() {
            return fluteBF;
        }

        public void setFluteBF(String fluteBF) {
            this.fluteBF = fluteBF;
        }

        public String getFluteWeight() {
            return fluteWeight;
        }

        public void setFluteWeight(String fluteWeight) {
            this.fluteWeight = fluteWeight;
        }

        public String getPlainBF() {
            return plainBF;
        }

        public void setPlainBF(String plainBF) {
            this.plainBF = plainBF;
        }

        public String getPlainGSM() {
            return plainGSM;
        }

        public void setPlainGSM(String plainGSM) {
            this.plainGSM = plainGSM;
        }

        public String getPlainWeight() {
            return plainWeight;
        }

        public void setPlainWeight(String plainWeight) {
            this.plainWeight = plainWeight;
        }
    }
    /**
     * A five-ply row built as two numbered sets, 1 and 2, each repeating the three-ply layout of
     * flute and plain layer fields. A setter with suffix 1 never touches its suffix 2 twin, so
     * both sets must be filled separately.
     */
    public class CorugationFivePlyList {

        @Expose
        @SerializedName("SupplierIDFlute1")
        private String SupplierID1;
        @Expose
        @SerializedName("MillIDFlute1")
        private String MillID1;
        @Expose
        @SerializedName("PaperTypeIDFlute1")
        private String PaperTypeID1;
        @Expose
        @SerializedName("BF_GSM_IDFlute1")
        private String BF_GSM_ID1;
        @Expose
        @SerializedName("PerKGWeightFlute1")
        private String PerKGWeight1;
        @Expose
        @SerializedName("PerSheetCostFlute1")
        private String PerSheetCost1;
        /**
         * Plain keys here read "SupplierIDPlain1", with no Flute part, while the three-ply row
         * uses "SupplierIDFlutePlain". Code reading both row types therefore cannot share one key
         * pattern.
         */
        @Expose
        @SerializedName("SupplierIDPlain1")
        private String plainSupplierID1;
        @Expose
        @SerializedName("MillIDPlain1")
        private String plainMillID1;
        @Expose
        @SerializedName("PaperTypeIDPlain1")
        private String plainPaperTypeID1;
        @Expose
        @SerializedName("BF_GSM_IDPlain1")
        private String plainBF_GSM_ID1;
        @Expose
        @SerializedName("PerKGWeightPlain1")
        private String plainPerKGWeight1;
        @Expose
        @SerializedName("PerSheetCostPlain1")
        private String plainPerSheetCost1;

        @Expose
        @SerializedName("FluteWeight1")
        private String fluteWeight1;
        @Expose
        @SerializedName("FluteBF1")
        private String fluteBF1;
        @Expose
        @SerializedName("FluteGSM1")
        private String fluteGSM1;
        @Expose
        @SerializedName("FluteTypeId1")
        private String fluteTypeId1;
        @Expose
        @SerializedName("PlainWeight1")
        private String plainWeight1;
        @Expose
        @SerializedName("PlainBF1")
        private String plainBF1;
        @Expose
        @SerializedName("PlainGSM1")
        private String plainGSM1;
        /**
         * The second set has the same shape as set 1, with every key ending in 2; for example,
         * "SupplierIDFlute2" fills SupplierID2.
         */
        @Expose
        @SerializedName("SupplierIDFlute2")
        private String SupplierID2;
        @Expose
        @SerializedName("MillIDFlute2")
        private String MillID2;
        @Expose
        @SerializedName("PaperTypeIDFlute2")
        private String PaperTypeID2;
        @Expose
        @SerializedName("BF_GSM_IDFlute2")
        private String BF_GSM_ID2;
        @Expose
        @SerializedName("PerKGWeightFlute2")
        private String PerKGWeight2;
        @Expose
        @SerializedName("PerSheetCostFlute2")
        private String PerSheetCost2;
        @Expose
        @SerializedName("SupplierIDPlain2")
        private String plainSupplierID2;
        @Expose
        @SerializedName("MillIDPlain2")
        private String plainMillID2;
        @Expose
        @SerializedName("PaperTypeIDPlain2")
        private String plainPaperTypeID2;
        @Expose
        @SerializedName("BF_GSM_IDPlain2")
        private String plainBF_GSM_ID2;
        @Expose
        @SerializedName("PerKGWeightPlain2")
        private String plainPerKGWeight2;
        @Expose
        @SerializedName("PerSheetCostPlain2")
        private String plainPerSheetCost2;

        @Expose
        @SerializedName("FluteWeight2")
        private String fluteWeight2;
        @Expose
        @SerializedName("FluteBF2")
        private String fluteBF2;
        @Expose
        @SerializedName("FluteGSM2")
        private String fluteGSM2;
        @Expose
        @SerializedName("FluteTypeId2")
        private String fluteTypeId2;
        @Expose
        @SerializedName("PlainWeight2")
        private String plainWeight2;
        @Expose
        @SerializedName("PlainBF2")
        private String plainBF2;
        @Expose
        @SerializedName("PlainGSM2")
        private String plainGSM2;
        /**
         * Accessors are grouped by set rather than in field order. The supplier-to-cost accessors
         * for set 1 come first, then those for set 2, then the weight, BF, GSM and flute type
         * accessors for set 1 and then for set 2.
         */
        public String getPaperTypeID1() {
            return PaperTypeID1;
        }

        public void setPaperTypeID1(String paperTypeID1) {
            PaperTypeID1 = paperTypeID1;
        }

        public String getSupplierID1() {
            return SupplierID1;
        }

        public void setSupplierID1(String supplierID1) {
            SupplierID1 = supplierID1;
        }

        public String getMillID1() {
            return MillID1;
        }

        public void setMillID1(String millID1) {
            MillID1 = millID1;
        }

        public String getBF_GSM_ID1() {
            return BF_GSM_ID1;
        }

        public void setBF_GSM_ID1(String bF_GSM_ID1) {
            BF_GSM_ID1 = bF_GSM_ID1;
        }

        public String getPerKGWeight1() {
            return PerKGWeight1;
        }

        public void setPerKGWeight1(String perKGWeight1) {
            PerKGWeight1 = perKGWeight1;
        }

        public String getPerSheetCost1() {
            return PerSheetCost1;
        }

        public void setPerSheetCost1(String perSheetCost1) {
            PerSheetCost1 = perSheetCost1;
        }

        public String getPlainPaperTypeID1() {
            return plainPaperTypeID1;
        }

        public void setPlainPaperTypeID1(String plainPaperTypeID1) {
            this.plainPaperTypeID1 = plainPaperTypeID1;
        }

        public String getPlainSupplierID1() {
            return plainSupplierID1;
        }

        public void setPlainSupplierID1(String plainSupplierID1) {
            this.plainSupplierID1 = plainSupplierID1;
        }

        public String getPlainMillID1() {
            return plainMillID1;
        }

        public void setPlainMillID1(String plainMillID1) {
            this.plainMillID1 = plainMillID1;
        }

        public String getPlainBF_GSM_ID1() {
            return plainBF_GSM_ID1;
        }

        public void setPlainBF_GSM_ID1(String plainBF_GSM_ID1) {
            this.plainBF_GSM_ID1 = plainBF_GSM_ID1;
        }

        public String getPlainPerKGWeight1() {
            return plainPerKGWeight1;
        }

        public void setPlainPerKGWeight1(String plainPerKGWeight1) {
            this.plainPerKGWeight1 = plainPerKGWeight1;
        }

        public String getPlainPerSheetCost1() {
            return plainPerSheetCost1;
        }

        public void setPlainPerSheetCost1(String plainPerSheetCost1) {
            this.plainPerSheetCost1 = plainPerSheetCost1;
        }


        public String getPaperTypeID2() {
            return PaperTypeID2;
        }

        public void setPaperTypeID2(String paperTypeID2) {
            PaperTypeID2 = paperTypeID2;
        }

        public String getSupplierID2() {
            return SupplierID2;
        }

        public void setSupplierID2(String supplierID2) {
            SupplierID2 = supplierID2;
        }

        public String getMillID2() {
            return MillID2;
        }

        public void setMillID2(String millID2) {
            MillID2 = millID2;
        }

        public String getBF_GSM_ID2() {
            return BF_GSM_ID2;
        }

        public void setBF_GSM_ID2(String bF_GSM_ID2) {
            BF_GSM_ID2 = bF_GSM_ID2;
        }

        public String getPerKGWeight2() {
            return PerKGWeight2;
        }

        public void setPerKGWeight2(String perKGWeight2) {
            PerKGWeight2 = perKGWeight2;
        }

        public String getPerSheetCost2() {
            return PerSheetCost2;
        }

        public void setPerSheetCost2(String perSheetCost2) {
            PerSheetCost2 = perSheetCost2;
        }

        public String getPlainPaperTypeID2() {
            return plainPaperTypeID2;
        }

        public void setPlainPaperTypeID2(String plainPaperTypeID2) {
            this.plainPaperTypeID2 = plainPaperTypeID2;
        }

        public String getPlainSupplierID2() {
            return plainSupplierID2;
        }

        public void setPlainSupplierID2(String plainSupplierID2) {
            this.plainSupplierID2 = plainSupplierID2;
        }

        public String getPlainMillID2() {
            return plainMillID2;
        }

        public void setPlainMillID2(String plainMillID2) {
            this.plainMillID2 = plainMillID2;
        }

        public String getPlainBF_GSM_ID2() {
            return plainBF_GSM_ID2;
        }

        public void setPlainBF_GSM_ID2(String plainBF_GSM_ID2) {
            this.plainBF_GSM_ID2 = plainBF_GSM_ID2;
        }

        public String getPlainPerKGWeight2() {
            return plainPerKGWeight2;
        }

        public void setPlainPerKGWeight2(String plainPerKGWeight2) {
            this.plainPerKGWeight2 = plainPerKGWeight2;
        }

        public String getPlainPerSheetCost2() {
            return plainPerSheetCost2;
        }

        public void setPlainPerSheetCost2(String plainPerSheetCost2) {
            this.plainPerSheetCost2 = plainPerSheetCost2;
        }

        public String getFluteTypeId1() {
            return fluteTypeId1;
        }

        public void setFluteTypeId1(String fluteTypeId1) {
            this.fluteTypeId1 = fluteTypeId1;
        }

        public String getFluteGSM1() {
            return fluteGSM1;
        }

        public void setFluteGSM1(String fluteGSM1) {
            this.fluteGSM1 = fluteGSM1;
        }

        public String getFluteBF1() {
            return fluteBF1;
        }

        public void setFluteBF1(String fluteBF1) {
            this.fluteBF1 = fluteBF1;
        }

        public String getFluteWeight1() {
            return fluteWeight1;
        }

        public void setFluteWeight1(String fluteWeight1) {
            this.fluteWeight1 = fluteWeight1;
        }

        public String getPlainBF1() {
            return plainBF1;
        }

        public void setPlainBF1(String plainBF1) {
            this.plainBF1 = plainBF1;
        }

        public String getPlainGSM1() {
            return plainGSM1;
        }

        public void setPlainGSM1(String plainGSM1) {
            this.plainGSM1 = plainGSM1;
        }

        public String getPlainWeight1() {
            return plainWeight1;
        }

        public void setPlainWeight1(String plainWeight1) {
            this.plainWeight1 = plainWeight1;
        }


        public String getFluteTypeId2() {
            return fluteTypeId2;
        }

        public void setFluteTypeId2(String fluteTypeId2) {
            this.fluteTypeId2 = fluteTypeId2;
        }

        public String getFluteGSM2() {
            return fluteGSM2;
        }

        public void setFluteGSM2(String fluteGSM2) {
            this.fluteGSM2 = fluteGSM2;
        }

        public String getFluteBF2() {
            return fluteBF2;
        }

        public void setFluteBF2(String fluteBF2) {
            this.fluteBF2 = fluteBF2;
        }

        public String getFluteWeight2() {
            return fluteWeight2;
        }

        public void setFluteWeight2(String fluteWeight2) {
            this.fluteWeight2 = fluteWeight2;
        }

        public String getPlainBF2() {
            return plainBF2;
        }

        public void setPlainBF2(String plainBF2) {
            this.plainBF2 = plainBF2;
        }

        public String getPlainGSM2() {
            return plainGSM2;
        }

        public void setPlainGSM2(String plainGSM2) {
            this.plainGSM2 = plainGSM2;
        }

        public String getPlainWeight2() {
            return plainWeight2;
        }

        public void setPlainWeight2(String plainWeight2) {
            this.plainWeight2 = plainWeight2;
        }
    }
    /**
     * Field names drop the underscores of most keys, so hotFoilMicron reads "HotFoil_Micron" and
     * hotFoilWeightPerSheet reads "Hot_Foil_Weight_PerSheet", while hotFoil_PerKGWeight keeps one.
     * Search by key when tracing a value.
     */
    public class HotFoilDetails {

        @Expose
        @SerializedName("IsHotFoil")
        private String isHotFoil;
        @Expose
        @SerializedName("HotFoil_Micron")
        private String hotFoilMicron;
        @Expose
        @SerializedName("HotFoil_GSM")
        private String hotFoilGSM;

        @Expose
        @SerializedName("HotFoil_FileSize")
        private String hotFoilFileSize;

        @Expose
        @SerializedName("Hot_Foil_Weight_PerSheet")
        private String hotFoilWeightPerSheet;
        /**
         * IsEmbossed is a text flag beside IsHotFoil. The two are filled from separate keys, and
         * nothing here requires one when the other is set.
         */
        @Expose
        @SerializedName("IsEmbossed")
        private String isEmbossed;
        @Expose
        @SerializedName("HotFoil_PerKGWeight")
        private String hotFoil_PerKGWeight;

        public String getHotFoil_PerKGWeight() {
            return hotFoil_PerKGWeight;
        }

        public void setHotFoil_PerKGWeight(String hotFoil_PerKGWeight) {
            this.hotFoil_PerKGWeight = hotFoil_PerKGWeight;
        }

        public String getHotFoil_PerSheetCost() {
            return hotFoil_PerSheetCost;
        }

        public void setHotFoil_PerSheetCost(String hotFoil_PerSheetCost) {
            this.hotFoil_PerSheetCost = hotFoil_PerSheetCost;
        }

        /**
         * Declared after its accessors, which Java allows. Gson fills it from
         * "HotFoil_PerSheetCost" like any other field.
         */
        @Expose
        @SerializedName("HotFoil_PerSheetCost")
        private String hotFoil_PerSheetCost;

        public String getIsHotFoil() {
            return isHotFoil;
        }

        public void setIsHotFoil(String isHotFoil) {
            this.isHotFoil = isHotFoil;
        }

        public String getHotFoilMicron() {
            return hotFoilMicron;
        }

        public void setHotFoilMicron(String hotFoilMicron) {
            this.hotFoilMicron = hotFoilMicron;
        }

        public String getHotFoilGSM() {
            return hotFoilGSM;
        }

        public void setHotFoilGSM(String hotFoilGSM) {
            this.hotFoilGSM = hotFoilGSM;
        }

        public String getHotFoilFileSize() {
            return hotFoilFileSize;
        }

        public void setHotFoilFileSize(String hotFoilFileSize) {
            this.hotFoilFileSize = hotFoilFileSize;
        }

        public String getHotFoilWeightPerSheet() {
            return hotFoilWeightPerSheet;
        }

        public void setHotFoilWeightPerSheet(String hotFoilWeightPerSheet) {
            this.hotFoilWeightPerSheet = hotFoilWeightPerSheet;
        }

        public String getIsEmbossed() {
            return isEmbossed;
        }

        public void setIsEmbossed(String isEmbossed) {
            this.isEmbossed = isEmbossed;
        }
    }
}
