package com.sytero.ali.Model;

/**
 * An app's signature-check entries; rows have the same form as the app-check rows.
 */
public class AppsSignCheckInfo extends AppsCheckInfo {
}
