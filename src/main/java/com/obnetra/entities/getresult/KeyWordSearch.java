package com.obnetra.entities.getresult;

/**
 * One video found by a keyword search (Response.KeyWordSearch): the same fields as a decade's video.
 */
public class KeyWordSearch extends DecadesList {
}
