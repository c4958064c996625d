package se.zalrodex.documents.convert;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import net.sourceforge.tess4j.ITessAPI.TessBaseAPI;
import net.sourceforge.tess4j.ITesseract.RenderedFormat;
import net.sourceforge.tess4j.TessAPI;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

import se.zalrodex.helper.logger.Log;
import se.zalrodex.memory.staticvalue.documents.DocManagementTyps;

/**
 * OCR engine on the Tesseract library (Tess4J)
 *
 */
public class Tesserac implements OcrInterface {

    private String datapath;
    private String language;
    private int output;
    private String savedOcrFileName;
    private final Log log = new Log(this.getClass().getName());

    /**
     * vars[0], when given, is a Map of the settings under the DOC_PROCESS_OCR_* keys of
     * DocManagementTyps: the tessdata folder (location), the language (eng when not set) and the
     * output type (searchable PDF when not set). Without a location the library's own data folder
     * is used. Settings that Tesseract cannot load give false.
     */
    @Override
    public boolean init(boolean DEBUG, Object... vars) {
        log.setLogToConcole(DEBUG);
        // A missing first argument, or one that is not a Map, counts as an empty Map, so every
        // default applies.
        Map<?, ?> settings = vars.length > 0 && vars[0] instanceof Map ? (Map<?, ?>) vars[0] : Collections.emptyMap();
        try {
            Object location = settings.get(DocManagementTyps.DOC_PROCESS_OCR_LOCATION);
            Object lang = settings.get(DocManagementTyps.DOC_PROCESS_OCR_LANG);
            Object out = settings.get(DocManagementTyps.DOC_PROCESS_OCR_OUTPUT);
            // Output is parsed first. If it is not a number, init gives false and datapath and
            // language keep their earlier values.
            output = out == null ? DocManagementTyps.OCR_OUTPUT_TYPE_SEARCHABLE_PDF : Integer.parseInt(out.toString().trim());
            datapath = location == null ? null : location.toString();
            language = lang == null ? "eng" : lang.toString();
        } catch (RuntimeException ex) {
            log.setLogData("init: error setting up tesseract", ex);
            return false;
        }
        // Settings Tesseract can't load would end the JVM at the first OCR call, so they are tried
        // here on a handle of their own.
        TessAPI api = TessAPI.INSTANCE;
        TessBaseAPI handle = api.TessBaseAPICreate();
        try {
            // Zero means the language loaded. Any other value makes init give false.
            if (api.TessBaseAPIInit3(handle, datapath, language) != 0) {
                log.setLogStandardErrorData("init: tesseract cannot load language " + language + " from " + datapath);
                return false;
            }
        } finally {
            // In finally, so the test handle is freed whether the load worked or not.
            api.TessBaseAPIDelete(handle);
        }
        return true;
    }

    @Override
    public void close() {
        // output and savedOcrFileName are kept as they are.
        datapath = null;
        language = null;
    }

    /**
     * A new Tesseract for each call: Tess4J keeps the native handle after a call and deletes it
     * again when the next call fails before starting (a missing image), which crashes the JVM.
     */
    private Tesseract engine() {
        Tesseract tesseract = new Tesseract();
        tesseract.setDatapath(datapath);
        tesseract.setLanguage(language);
        return tesseract;
    }

    /**
     * Tesseract writes the searchable PDF, so it is offered when the output type is a PDF one.
     */
    @Override
    public boolean isMakePdfSearchable() {
        // Any other output type, HOCR included, gives false.
        return output == DocManagementTyps.OCR_OUTPUT_TYPE_SEARCHABLE_PDF
                || output == DocManagementTyps.OCR_OUTPUT_TYPE_SEARCHABLE_PDFA;
    }

    /**
     * @return the text found, or an empty string when the image cannot be read
     */
    @Override
    public String doExtractTextFromImage(String imagePath) {
        try {
            return engine().doOCR(new File(imagePath));
        } catch (TesseractException ex) {
            log.setLogData("doExtractTextFromImage: error reading " + imagePath, ex);
            return "";
        }
    }

    /**
     * outFilePath is the name without extension; Tesseract adds .pdf, .hocr or .txt to it.
     */
    @Override
    public boolean doOcrAndProduceOutPutFile(String path, String outFilePath, boolean savePdf) {
        // Cleared first, so a failed call never leaves the file name of an earlier call behind.
        savedOcrFileName = null;
        // savePdf overrides the output setting. Otherwise HOCR is used only when it is configured,
        // and every other type gives text.
        RenderedFormat format = savePdf ? RenderedFormat.PDF
                : output == DocManagementTyps.OCR_OUTPUT_TYPE_HOCR ? RenderedFormat.HOCR : RenderedFormat.TEXT;
        // Must match what Tesseract appends: "out/a" with TEXT is "out/a.txt", with PDF
        // "out/a.pdf", with HOCR "out/a.hocr".
        String fileName = outFilePath + "." + (format == RenderedFormat.TEXT ? "txt" : format.name().toLowerCase());
        if (!new File(path).isFile()) {
            // Tess4J would only log it and leave an empty output file.
            log.setLogStandardErrorData("ERROR in OCR, cant find file: " + path);
            return false;
        }
        try {
            engine().createDocuments(path, outFilePath, Collections.singletonList(format));
        } catch (TesseractException ex) {
            // A failure is only logged. Whether the call succeeded is decided by the output file
            // check below.
            log.setLogData("doOcrAndProduceOutPutFile: error reading " + path, ex);
        }
        if (!new File(fileName).isFile()) {
            log.setLogStandardErrorData("ERROR in OCR, no output from " + path + " to " + fileName);
            return false;
        }
        savedOcrFileName = fileName;
        return true;
    }

    @Override
    public String getSavedOcrFileName() {
        return savedOcrFileName;
    }
}
