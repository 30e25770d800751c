#!/bin/sh
echo "Alpha Notes"
