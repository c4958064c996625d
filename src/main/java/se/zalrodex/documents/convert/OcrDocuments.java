/*
 * Maps an engine code to an OCR engine: OCRENGINE_TESSERAC gives a new Tesserac and any other code
 * gives null. The engine is returned without init being called.
 */
package se.zalrodex.documents.convert;

import se.zalrodex.memory.staticvalue.documents.DocManagementTyps;

/**
 * Factory for OCR engines, selected by engine type
 *
 */
public class OcrDocuments {

    public OcrInterface loadOCREngine(int typeToUse) {
        OcrInterface ocr = null;
        switch (typeToUse) {
            case DocManagementTyps.OCRENGINE_TESSERAC:
                ocr = new Tesserac();
                break;
            default:
                break;
        }
        return ocr;
    }
}
