package com.renvovio.sport.bean;

public class DataFootballRankInfo {
}
