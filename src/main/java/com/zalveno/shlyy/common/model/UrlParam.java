package com.zalveno.shlyy.common.model;

/**
 * Parameters that carry only the token (and the encrypted json).
 */
public class UrlParam extends BaseParam {
}
