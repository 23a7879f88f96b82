package com.vallenix.truman.data;

public class Ticket {
}
