/**
 * Declares the launcher module and the JDK and update4j modules it requires.
 */
module com.valrotra.launcher {
    requires java.datatransfer;
    requires java.desktop;
    requires java.logging;
    requires java.prefs;
    requires java.rmi;
    requires java.security.jgss;
    requires java.sql;
    requires java.xml;
    requires jdk.xml.dom;
    requires jdk.unsupported;
    requires org.update4j;
    requires jdk.security.auth;
    requires jdk.localedata;
}
