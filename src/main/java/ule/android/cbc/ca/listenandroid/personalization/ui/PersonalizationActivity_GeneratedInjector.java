/*
 * Interface a component implements to inject dependencies into a PersonalizationActivity.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui;

public interface PersonalizationActivity_GeneratedInjector {
  void injectPersonalizationActivity(PersonalizationActivity personalizationActivity);
}
