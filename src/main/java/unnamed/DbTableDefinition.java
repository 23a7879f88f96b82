package unnamed;

/** A table of the local database: its name, its create statement and its version. */
public interface DbTableDefinition {
    String tableName();

    String createTableStatement();

    int version();
}
