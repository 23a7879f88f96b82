package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A parsed UBB text: its paragraphs. */
public class UbbDocument {
    public final List<Paragraph> paragraphs = new ArrayList<>();
}
