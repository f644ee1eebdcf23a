/*
 * Holds the FileProvider authority string, built by appending ".fileprovider" to a package name.
 */
package app.remoteconfig;

public class FileProviderConfig {

    public static String placeholder = "";

    /* FileProvider的Authority */
    public static String fileProviderAuthority = String.format("%1$s.fileprovider", "com.answer.poiu");
}
