package com.lanterio.omd.services;

public enum EnumWssState {
    START
}
