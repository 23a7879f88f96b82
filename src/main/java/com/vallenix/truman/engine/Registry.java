package com.vallenix.truman.engine;

public class Registry {
}
