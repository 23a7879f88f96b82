package unnamed;

/** Receives the document a builder finishes. */
public class UbbDocumentHolder {
    public UbbDocument document;
}
