package textutil;

public final class SectionNames {
    /** The longest section name that Trace accepts. */
    private static final int MAX_LENGTH = 127;

    private SectionNames() {}

    public static String format(String sectionName) {
        return sectionName.length() <= MAX_LENGTH ? sectionName : sectionName.substring(0, MAX_LENGTH);
    }
}
