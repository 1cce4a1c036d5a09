/*
 * Gson model of a campaign server reply. It carries lists of redirections, icons and page configs,
 * a features object, and a numeric status with a message. The lists stay null when their keys are
 * absent from the JSON.
 */
package engine.app.campaign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampaignResponse {

    @SerializedName("response")
    @Expose
    public List<Redirection> redirections = null;
    @SerializedName("icons")
    @Expose
    public List<AdsIcon> icons = null;
    @SerializedName("pageconfig")
    @Expose
    public List<PageConfig> pageConfigs = null;
    @SerializedName("features")
    @Expose
    public NotificationTime features;
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("isStatic")
    public String isStatic;
}
