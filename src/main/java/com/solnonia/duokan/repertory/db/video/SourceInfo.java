/*
 * Plain holder for one favourite row, filled field by field from the user_favor columns.
 */
package com.solnonia.duokan.repertory.db.video;

public class SourceInfo {
    public String sourceID;
    public String sourceName;
    public String coverRefer;
    public String detailUrl;
    public String coverUrl;
    public int sourceType;
}
