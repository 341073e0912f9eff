package com.g8z.rm1.dvp7.bean;

/**
 * Template entry type held by TemplateTestItem. Nothing reads or writes its content.
 */
public class TemplateData {
}
