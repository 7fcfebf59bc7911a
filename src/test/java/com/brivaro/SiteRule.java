/*
 * A JUnit rule: a temporary folder holding data.txt, written from the test's lines, with the site
 * server started on it before each test and stopped after.
 */
package com.brivaro;

import org.junit.rules.TemporaryFolder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import site.SiteServer;

/** The site stand-in on a test's own data lines, in a folder of its own, stopped after the test. */
public class SiteRule extends TemporaryFolder {

    private final String[] lines;
    /**
     * The server is package-visible and not final, so a test can stop it or replace it with one on
     * other data. after() stops whichever server it holds at that point.
     */
    SiteServer server;

    public SiteRule(String... lines) {
        this.lines = lines;
    }

    /** A file beside the data, for the site to serve. */
    public Path file(String name) {
        return getRoot().toPath().resolve(name);
    }

    @Override
    protected void before() throws Throwable {
        // super.before() creates the folder, which file() resolves against.
        super.before();
        Files.write(file("data.txt"), Arrays.asList(lines));
        server = Host.site(file("data.txt"));
    }

    @Override
    protected void after() {
        // The server is stopped before super.after() deletes the folder it serves from.
        server.stop();
        super.after();
    }
}
