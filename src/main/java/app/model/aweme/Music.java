package app.model.aweme;

/**
 * Declared by AwemeDetail; nothing reads it, so no field is mapped.
 */
public class Music {
}
