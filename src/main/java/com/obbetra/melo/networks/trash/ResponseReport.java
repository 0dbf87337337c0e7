/*
 * Holds one report and a list of reports under separate keys. getLists covers only the list form,
 * so it returns null when just report is sent.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.Report;

import java.util.List;

public class ResponseReport extends ResponseList<Report> {

    @SerializedName(value = "report")
    private Report report;

    @SerializedName(value = "reports")
    private List<Report> reports;

    @Override
    public List<Report> getLists() {
        return reports;
    }
    public Report getReport() {
        return report;
    }
}
