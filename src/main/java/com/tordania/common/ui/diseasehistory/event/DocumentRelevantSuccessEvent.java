/*
 * Carries no data, so subscribers can react only to an instance of this type being posted.
 */
package com.tordania.common.ui.diseasehistory.event;

public class DocumentRelevantSuccessEvent {
}
