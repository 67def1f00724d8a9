/*
 * Interface that Hilt_CampaignActivity casts its component to so it can inject a CampaignActivity.
 */
package com.veldedex.coppelapp.campaign.view;

public interface CampaignActivity_GeneratedInjector {
  void injectCampaignActivity(CampaignActivity campaignActivity);
}
