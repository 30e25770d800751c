#!/bin/sh
echo "Beta Viewer"
