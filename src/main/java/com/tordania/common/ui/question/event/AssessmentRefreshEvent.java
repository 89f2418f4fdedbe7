/*
 * Empty event class with no fields, so posting it carries nothing beyond its type.
 */
package com.tordania.common.ui.question.event;

public class AssessmentRefreshEvent {
}
