package com.zalveno.shlyy.expert.model;

/**
 * An expert found by the search screen.
 */
public class Expert extends ExpertDoctor {

}
