package com.vallenix.truman.data;

public class Episode extends BaseEpisode {
}
