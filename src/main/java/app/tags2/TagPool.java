package app.tags2;

/**
 * The actions of the hitchhike create-ticket form: one per field row, the two clear buttons and
 * the create button.
 */
public enum TagPool {
    CAR,
    COMMENT,
    COMMENT_ACTION,
    COST,
    CREATE,
    DATE,
    DESTINATION,
    ORIGIN,
    TAGS,
    TAGS_ACTION,
    TIME
}
