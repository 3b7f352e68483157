package com.melranor.cabinet_api.models;

/**
 * Empty class; the Retrofit interface CabinetApi uses is the one in com.melranor.cabinet_api.
 */
public class CabinetApiInterfaces {
}
