/*
 * Plain JSON model for one job record, holding a client name, a list of category strings, parent
 * and sub job ids and a timestamp, each mapped from the key named in its SerializedName. The boxed
 * Long fields and the list start out null and stay null when a key is absent, so callers must
 * null-check them before unboxing or iterating. Under a default Gson, Expose has no effect and
 * only the SerializedName keys steer the mapping.
 */
package com.teltetra.pei.photoeditingindia.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobDetails {


    @SerializedName("clientName")
    @Expose
    private String clientName;
    @SerializedName("categories")
    @Expose
    private List<String> categories = null;

    @SerializedName("parentJobId")
    @Expose
    private Long parentJobId;
    @SerializedName("subJobId")
    @Expose
    private Long subJobId;
    /**
     * Kept as a boxed Long exactly as received, with no unit conversion applied.
     */
    @SerializedName("timestamp")
    @Expose
    private Long timestamp;


    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }


    public Long getParentJobId() {
        return parentJobId;
    }

    public void setParentJobId(Long parentJobId) {
        this.parentJobId = parentJobId;
    }

    public Long getSubJobId() {
        return subJobId;
    }

    public void setSubJobId(Long subJobId) {
        this.subJobId = subJobId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
